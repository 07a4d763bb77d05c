/*
 * Adds like handling to the comment presenter for items that also report loading. toggleLike
 * checks connectivity once. When connected and an item is loaded, it shows progress and picks the
 * organization or user like path by the filter's muted flag. Each path calls the
 * CombinedDataSource from getRepository to flip the like on the server. It then flips the local
 * item, redraws the toolbar through getContentView and reports the new state to sendLikeEvent. A
 * failed request hides progress and shows the empty state instead.
 */
package com.quaneto.comments.presenter;

import com.quaneto.common.app.news.view.PagedNewsView;
import com.quaneto.i.comments.CombinedDataSource;
import com.quaneto.i.comments.LoadingView;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.permission.HasPermissions;
import com.quaneto.groups.model.GroupSummary;

/**
 * Toggles the item's like. Under a muted filter it unlikes or likes as the organization, otherwise
 * as the user. Every path ends by hiding progress.
 */
public abstract class PagedListPresenter<T extends Toggleable & LoadingView & HasPermissions>
        extends BaseListPresenter<T> {

    /**
     * The branch reads the local flag, and the success lambda reads it again before
     * applyOrganizationLikeToggled flips it, so the callback gets the state before the toggle.
     */
    private void toggleOrganizationLike() {
        if (item.isLikedAsOrganization()) {
            disposables.add(getRepository()
                    .unlikeAsOrganization(currentId)
                    .subscribe(() -> applyOrganizationLikeToggled(item.isLikedAsOrganization()),
                            throwable -> finishLoading()));
        } else {
            disposables.add(getRepository()
                    .likeAsOrganization(currentId)
                    .subscribe(() -> applyOrganizationLikeToggled(item.isLikedAsOrganization()),
                            throwable -> finishLoading()));
        }
    }

    private void toggleUserLike() {
        if (item.isLiked()) {
            disposables.add(getRepository()
                    .unlike(currentId)
                    .subscribe(() -> applyUserLikeToggled(item.isLiked()),
                            throwable -> finishLoading()));

        } else {
            disposables.add(getRepository()
                    .like(currentId)
                    .subscribe(() -> applyUserLikeToggled(item.isLiked()),
                            throwable -> finishLoading()));
        }
    }

    private void toggleLikeByFilter() {
        // Nothing is requested, and no progress shown, until an item has been loaded.
        if (item != null) {
            view.showProgress();
            getContentView().hideLoading();

            // A null or unmuted filter likes as the user.
            if (filter != null && filter.isMuted()) {
                toggleOrganizationLike();
            } else {
                toggleUserLike();
            }
        }
    }

    /**
     * Shared failure path for every like request.
     */
    private void finishLoading() {
        view.hideProgress();
        getContentView().showLoading();
        getContentView().showEmpty();
    }

    protected abstract CombinedDataSource<T> getRepository();

    public abstract PagedNewsView<T> getContentView();

    protected abstract void sendLikeEvent(boolean liked);

    /**
     * Sets the group filter and updates the toolbar state.
     */
    @Override
    public void setFilter(GroupSummary filter) {
        // super keeps the old filter when the ids match, so the toolbar reads this.filter rather
        // than the argument; an item must already be loaded, since updateToolbar reads it.
        super.setFilter(filter);
        updateToolbar(this.filter.isMuted());
    }

    public void toggleLike() {
        disposables.add(
                connectivity.provide()
                        .firstElement()
                        .subscribe(connectivity -> {
                            if (connectivity.isConnected()) {
                                toggleLikeByFilter();
                            } else {
                                getContentView().showEmpty();
                            }
                        }));
    }

    /**
     * Example: the item was liked, so wasLiked is true. The item is unliked, the toolbar uses the
     * user flag and sendLikeEvent gets false.
     */
    private void applyUserLikeToggled(boolean wasLiked) {
        view.hideProgress();

        if (wasLiked) {
            item.unlike();
        } else {
            item.like();
        }

        updateToolbar(false);
        sendLikeEvent(!wasLiked);
    }

    private void applyOrganizationLikeToggled(boolean wasLikedAsOrganization) {
        view.hideProgress();

        if (wasLikedAsOrganization) {
            item.unlikeAsOrganization();
        } else {
            item.likeAsOrganization();
        }

        // This path runs only under a muted filter, so the toolbar is drawn in muted mode.
        updateToolbar(true);
        sendLikeEvent(!wasLikedAsOrganization);
    }

    /**
     * Requires a loaded item. Example: count 3, unmuted, isLiked true gives favVisible true, and
     * onPageResult receives true and 3.
     */
    public void updateToolbar(boolean muted) {
        final int count = item.getNumOfLikes();

        boolean favVisible;

        if (muted) {
            favVisible = item.isLikedAsOrganization();
        } else {
            favVisible = item.isLiked();
        }
        // The favourite action is hidden only when count is 1, isLikedAsOrganization is true and
        // the filter is unmuted. In every other case it keeps the value chosen above.
        favVisible = count != 1 || !item.isLikedAsOrganization() || muted ? favVisible : false;

        getContentView().onPageResult(favVisible, count);
        getContentView().showLoading();
    }
}
