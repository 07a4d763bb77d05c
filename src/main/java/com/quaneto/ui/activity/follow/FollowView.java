package com.quaneto.ui.activity.follow;

import androidx.lifecycle.g_2;

import com.quaneto.usecase.model.membership.Membership;

/**
 * FollowPresenter calls showError on failure and hideProgress after each result and on completion.
 */
public interface FollowView extends g_2 {
    void showError();
    void showResult(Membership membership);
    void hideProgress();
}
