/*
 * Presents an emergency alert's detail list on top of BaseListPresenter, using the comment
 * repository as its data source and sending analytics events. loadAlert must run before refresh or
 * onItemLoaded, because both read the alert's name, id and report flags from the inherited item.
 * Both injected fields must also be set before refresh and createQuery are used.
 */
package com.quaneto.alert.details;

import com.quaneto.analytics.event2.DetailsViewEvent;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.comments.presenter.BaseListPresenter;
import com.quaneto.i.comments.DataSource;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.api.posts.CommentRepository;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionNode;

public class EmergencyAlertDetailsFragment extends BaseListPresenter<FeedItem2> {

    CommentRepository commentRepository;

    CleverTapEventLogger analytics;

    EmergencyAlertDetailsFragment(){}

    @Override
    protected void showItem(FeedItem2 item) {
        // Showing an item does no view work here; it only sends a Google Analytics comment event
        // labelled with the item type's sample name.
        trackComment(item);
    }

    @Override
    protected void onCommentSent(String newComment) {
    }

    @Override
    public void refresh() {
        super.refresh();
        // Logged after the base refresh.
        analytics.logCleverTapEvent(DetailsViewEvent.create("Emergency Alert Details View",item.getName(),item.id));
    }

    @Override
    protected DataSource<FeedItem2> createQuery() {
        return commentRepository;
    }

    @Override
    protected void onItemLoaded() {
        // Reads the permission node and the three report values once, so the abuse dialog gets one
        // consistent view of the loaded alert before the options menu is rebuilt.
        final PermissionNode permissionNode = item.getPermissionNode();
        final boolean isReported = item.isAbuseReported();
        final int reportedCommentCount = item.getReportedCommentCount();
        final boolean isAbuseReportedByUser = item.isAbuseReportedByUser();
        showAbuseDialog(permissionNode, item.getId(),
                isReported, reportedCommentCount, isAbuseReportedByUser);
        view.invalidateOptionsMenu();
    }

    public void loadAlert(FeedItem2 alert){
        // The item is assigned before the id is set, so code reached from setCurrentId already
        // sees this alert rather than a null or older item.
        item = alert;
        setCurrentId(alert.id);
    }

    protected void trackComment(FeedItem2 feedItem) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel(
                "General",
                "General",
                "Comment",
                feedItem.getType().getSampleName()
        );
    }
}
