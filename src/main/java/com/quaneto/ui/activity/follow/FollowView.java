/*
 * Callbacks that FollowPresenter drives; as a LifecycleOwner, an implementer also exposes an
 * Android lifecycle.
 */
package com.quaneto.ui.activity.follow;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.usecase.model.membership.Membership;

public interface FollowView extends LifecycleOwner {
    void showError();
    void showResult(Membership membership);
    void hideProgress();
}
