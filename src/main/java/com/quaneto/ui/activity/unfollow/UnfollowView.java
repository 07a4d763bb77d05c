package com.quaneto.ui.activity.unfollow;

import androidx.lifecycle.g_2;

import com.quaneto.usecase.model.membership.Membership;

/**
 * UnfollowPresenter passes no errors to the view, so this view has no showError.
 */
public interface UnfollowView extends g_2 {
    void showResult(Membership membership);
    void hideProgress();
}
