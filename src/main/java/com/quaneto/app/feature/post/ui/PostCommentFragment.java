/*
 * Presenter for one post's comment screen, built on PagedListPresenter. It supplies the injected
 * PostRepository as the data source, keeps the view passed to setView, and reacts to the loaded
 * post. Likes and shown items send GoogleAnalyticsTracker events, and a sent comment is logged
 * through the application component. setView must run before getView, getContentView or
 * onItemLoaded, because all of them read the view field set there.
 */
package com.quaneto.app.feature.post.ui;

import com.quaneto.analytics.event2.CommentEvent;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.comments.presenter.PagedListPresenter;
import com.quaneto.common.app.news.view.NewsListView;
import com.quaneto.common.app.news.view.PagedNewsView;
import com.quaneto.i.comments.CombinedDataSource;
import com.quaneto.i.comments.DataSource;
import com.quaneto.i.d.post.Post;
import com.quaneto.i.d.post.PostRepository;
import com.quaneto.permission.PermissionNode;

public class PostCommentFragment extends PagedListPresenter<Post> {

    /**
     * Package-private so PostCommentFragmentMembersInjector can assign it; createQuery and
     * getRepository both return it.
     */
    PostRepository interactor;

    private PagedNewsView<Post> view;

    PostCommentFragment() {
    }

    /**
     * Only sends an analytics event for the new like state. No other work happens here.
     */
    @Override
    protected void sendLikeEvent(boolean liked) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("General", "General", liked ? "Like" : "Unlike", "Post");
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
    protected void onItemLoaded() {
        // Passes the post's permission node, id and abuse state (reported by others, the reported
        // comment count, reported by this user) to showAbuseDialog, then refreshes the options
        // menu.
        PermissionNode permissionNode = item.getPermissionNode();
        boolean abuseFromOthers = item.isAbuseReported();
        int abuseCount = item.getReportedCommentCount();
        boolean abuseFromMe = item.isAbuseReportedByUser();
        showAbuseDialog(permissionNode, item.getId(), abuseFromOthers, abuseCount, abuseFromMe);
        view.invalidateOptionsMenu();
    }

    public void setView(PagedNewsView<Post> view) {
        super.setView(view);
        this.view = view;
    }

    @Override
    public void onCommentSent(String text) {
        // Any exception here, including a failed cast to BaseApplication, is caught and printed,
        // so a logging failure does not leave onCommentSent.
        try {
            ((BaseApplication) getContentView().getBaseActivity().getApplication()).getAppComponent()
                    .cleverTapEventLogger().logCleverTapEvent(CommentEvent.create("Commented on Post", item.getName(), currentId, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected CombinedDataSource<Post> getRepository() {
        return interactor;
    }

    @Override
    public PagedNewsView<Post> getContentView() {
        return view;
    }

    @Override
    protected void showItem(Post post) {
        // Sends a fixed "Comment" event and does not read the post.
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("General", "General", "Comment", "Post");
    }
}
