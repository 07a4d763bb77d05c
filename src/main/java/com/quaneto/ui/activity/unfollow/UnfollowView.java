/*
 * Callbacks that UnfollowPresenter drives; unlike FollowView, this interface has no error
 * callback.
 */
package com.quaneto.ui.activity.unfollow;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.usecase.model.membership.Membership;

public interface UnfollowView extends LifecycleOwner {
    void showResult(Membership membership);
    void hideProgress();
}
