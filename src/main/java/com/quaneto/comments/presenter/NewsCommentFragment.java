/*
 * Presents the comments of a news Post. The PostGateway in postGateway serves as both repository
 * and query source, and the PagedNewsView passed to setView is what every view getter returns.
 * Likes, comment views and sent comments are reported to analytics. Once the post loads, its
 * permission and abuse-report data go to showAbuseDialog and the options menu is rebuilt.
 */
package com.quaneto.comments.presenter;

import com.quaneto.i.comments.CombinedDataSource;
import com.quaneto.i.comments.DataSource;
import com.quaneto.api.common.post.Post;
import com.quaneto.api.common.post.PostGateway;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.common.app.news.view.NewsListView;
import com.quaneto.common.app.news.view.PagedNewsView;
import com.quaneto.analytics.event2.CommentEvent;
import com.quaneto.permission.PermissionNode;

public class NewsCommentFragment extends PagedListPresenter<Post> {
    /**
     * Package-private and set from outside, so getRepository and createQuery return null until it
     * is assigned.
     */
    PostGateway postGateway;

    private PagedNewsView<Post> pagedNewsView;

    NewsCommentFragment() {
    }

    @Override
    protected void sendLikeEvent(boolean liked) {
        // The label is "Like" when liked is true and "Unlike" otherwise, with "General" as
        // category and action and "News" as the last argument.
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("General", "General", liked ? "Like" : "Unlike", "News");
    }

    @Override
    public void onCommentSent(String message) {
        // Any failure is printed and swallowed, so logging can never break comment sending.
        // Examples are a null view before setView, or an application that is not a
        // BaseApplication.
        try {
            BaseApplication app = (BaseApplication) getContentView().getBaseActivity().getApplication();
            app.getAppComponent().cleverTapEventLogger().logCleverTapEvent(CommentEvent.create("Commented on news", item.getName(), currentId, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DataSource createQuery() {
        // Returns the same injected gateway as getRepository.
        return getRepository();
    }

    @Override
    public NewsListView getView() {
        return getContentView();
    }

    @Override
    protected void onItemLoaded() {
        PermissionNode settings = item.getPermissions();
        boolean reported = item.isAbuseReported();
        int reportedCount = item.getReportedCommentCount();
        boolean reportedByUser = item.isAbuseReportedByUser();
        showAbuseDialog(settings, item.getId(), reported, reportedCount, reportedByUser);
        // pagedNewsView is null until setView runs, so setView must come first.
        this.pagedNewsView.invalidateOptionsMenu();
    }

    public void setView(PagedNewsView<Post> pagedNewsView) {
        // The superclass gets the view first, then the typed reference that getContentView and
        // getView return is kept.
        super.setView(pagedNewsView);
        this.pagedNewsView = pagedNewsView;
    }

    @Override
    public CombinedDataSource<Post> getRepository() {
        return this.postGateway;
    }

    @Override
    public PagedNewsView<Post> getContentView() {
        return this.pagedNewsView;
    }

    @Override
    protected void showItem(Post item) {
        GoogleAnalyticsTracker analyticsTracker = GoogleAnalyticsTracker.getInstance();
        analyticsTracker.sendEventWithLabel("General", "General", "Comment", "News");
    }
}
