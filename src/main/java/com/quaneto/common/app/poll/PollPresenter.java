/*
 * Drives the poll detail screen on top of the shared paged-list presenter. The injected repository
 * serves as both the query and the repository, and the attached PollDescriptionView serves as both
 * the list view and the content view. Once an item loads, it passes the item's permission and
 * abuse-report state to showAbuseDialog and refreshes the view's options menu. Like and show
 * events go to the analytics tracker with fixed category labels. setAbuseCallback has to be called
 * before a load completes, because onItemLoaded dereferences view.
 */
package com.quaneto.common.app.poll;

import com.quaneto.common.app.news.view.NewsListView;
import com.quaneto.common.app.news.view.PagedNewsView;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.comments.presenter.PagedListPresenter;
import com.quaneto.i.comments.CombinedDataSource;
import com.quaneto.i.comments.DataSource;
import com.quaneto.api.polls.PollRepository;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionNode;

import com.annimon.stream.Optional;

public class PollPresenter extends PagedListPresenter<FeedItem2> {
    PollRepository interactor;

    CleverTapEventLogger tracker;
    /**
     * Stays null until setAbuseCallback runs, so getView and getContentView return null before
     * then.
     */
    private PollDescriptionView view;

    PollPresenter() {
    }

    /**
     * The loaded poll item, empty until the first load finishes.
     */
    public Optional<FeedItem2> getFeedItem() {
        return getOptionalItem();
    }

    @Override
    protected void sendLikeEvent(boolean hasLiked) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("General", "General", hasLiked ? "Like" : "Unlike", "Poll");
    }

    @Override
    protected DataSource createQuery() {
        return getRepository();
    }

    @Override
    public NewsListView getView() {
        return getContentView();
    }

    @Override
    protected void onCommentSent(String itemId) {
    }

    /**
     * item is the inherited field holding the loaded FeedItem2, and this reads it without a null
     * check, so it relies on the load having produced one.
     */
    @Override
    protected void onItemLoaded() {
        PermissionNode permissions = item.getPermissionNode();
        boolean abuseReported = item.isAbuseReported();
        int reportedCount = item.getReportedCommentCount();
        boolean abuseReportedByUser = item.isAbuseReportedByUser();
        showAbuseDialog(permissions, item.getId(), abuseReported, reportedCount, abuseReportedByUser);
        view.invalidateOptionsMenu();
    }

    /**
     * Registers the view with the base presenter and keeps a typed reference, so the base class
     * and this class's overrides work on the same object.
     */
    public void setAbuseCallback(PollDescriptionView view) {
        super.setView(view);
        this.view = view;

    }


    @Override
    protected CombinedDataSource<FeedItem2> getRepository() {
        return interactor;
    }

    @Override
    public PagedNewsView<FeedItem2> getContentView() {
        return view;
    }

    /**
     * Only logs an analytics event labelled with the item type's sample name; nothing is bound to
     * the view here.
     */
    @Override
    protected void showItem(FeedItem2 item) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("General", "General", "Comment", item.getType().getSampleName());
    }

}
