/*
 * Shows the user's notifications in a paged, pull-to-refresh list and lets the user open one or
 * mark all as read. A NotificationsPresenter drives it: initData attaches the fragment and starts
 * the presenter. The fragment then receives the list once through showNotifications and afterwards
 * only change notices for that same list. Tapping a row marks it read and either opens an update
 * dialog or forwards the item to the hosting NotificationActivity.
 */
package com.quaneto.common.app.notification.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.NotificationsEvent;
import com.quaneto.notifications.model.NotificationItem;
import com.quaneto.notifications.model.NotificationItemHolder;
import com.quaneto.notifications.di.NotificationsPresenter;
import com.quaneto.helpers.Logger;
import com.quaneto.startup.UpdateDialog;
import com.quaneto.utils.VersionUtils;
import com.sarcs.members.R;

import java.util.List;

public class NotificationListFragment extends BaseFragment<NotificationActivity> implements NotificationListView,
        SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    /**
     * Set by NotificationListFragmentInjector; null until injection has run.
     */
    NotificationsPresenter notificationsPresenter;
    CleverTapEventLogger analytics;

    SuperRecyclerView recyclerView;
    TextView unreadCount;
    Button markAllAsRead;
    View markAllAsReadPanel;
    /**
     * Starts true, so refresh and load-more are ignored until the first list arrives or
     * hideLoading runs. While true, it lets only one refresh or page request run at a time.
     */
    private boolean isLoading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_list;
    }

    /**
     * The flag goes into the fragment arguments under the activity's extra key, so it survives
     * recreation of the fragment.
     */
    public static NotificationListFragment newInstance(boolean canGoBack) {
        Bundle args = new Bundle();
        args.putBoolean(NotificationActivity.EXTRA_CAN_GO_BACK, canGoBack);

        NotificationListFragment fragment = new NotificationListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void hideLoading() {
        recyclerView.setLoadingMore(false);
        recyclerView.setRefreshing(false);
        isLoading = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.notifications);

        // Missing arguments count as false, so no up arrow is shown.
        boolean canGoBack = getArguments() != null && getArguments().getBoolean(NotificationActivity.EXTRA_CAN_GO_BACK);
        if (canGoBack) {
            enableUpNavigation();
        }
        // setup presenter
        notificationsPresenter.attachView(this);
        // The view is attached before start so the presenter can call back into it.
        notificationsPresenter.start();
        // setup recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        // Requests the next page through onMoreAsked, with a threshold of 10 items.
        recyclerView.setupMoreListener(this, 10);
    }

    /**
     * Bound to the mark-all button by the view binding; logs the analytics event before sending
     * the request.
     */
    public void markAllAsRead() {
        analytics.logGoogleAnalyticsEvent(new NotificationsEvent("MarkAllRead"));
        notificationsPresenter.markAllAsRead();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewStyler.styleChildren((ViewGroup) view);
    }

    @Override
    protected void saveState(Bundle outState) {
        // Do nothing
    }

    @Override
    protected void clearViews() {
        notificationsPresenter.stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before injection, hence the null check.
        if (isVisibleToUser && notificationsPresenter != null) {
            notificationsPresenter.fetchUnreadCount();
        }
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    public void disableLoadMore() {
        // Once the listener is removed, onMoreAsked is no longer called and paging stops.
        recyclerView.setOnMoreListener(null);
    }

    @Override
    public void onAllItemsChanged() {
        // Rebinds every row; for example, with 25 items, positions 0 to 24 are rebound.
        recyclerView.getAdapter().notifyItemRangeChanged(0, recyclerView.getAdapter().getItemCount());
    }

    @Override
    protected void stopListening() {
        notificationsPresenter.onPause();
    }

    @Override
    protected void startListening() {
        notificationsPresenter.refreshUnreadCount();
    }

    @Override
    protected void setupComponent(NotificationActivity activity) {
        activity.createComponent().injectNotificationListFragment(this);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onRefresh() {
        // Ignored while another load is in flight; hideLoading clears isLoading again.
        if (!isLoading) {
            isLoading = true;
            notificationsPresenter.reload();
        }
    }

    @Override
    public void onItemsInserted(int start, int count) {
        recyclerView.getAdapter().notifyItemRangeInserted(start, count);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Logger.logDebug("onMoreAsked");
        // Uses the same gate as onRefresh, so a refresh and a page load never overlap.
        if (!isLoading) {
            isLoading = true;
            notificationsPresenter.loadMoreNotifications();
        }
    }

    @Override
    public void showNotifications(List<NotificationItemHolder> items) {
        // Only the first call builds the adapter, and the adapter keeps this list by reference.
        // Later updates must change that same list and use the notify calls rather than calling
        // this method again.
        if (recyclerView.getAdapter() == null) {
            NotificationAdapter adapter = new NotificationAdapter(items);
            //noinspection ResultOfMethodCallIgnored
            adapter.getClicks().subscribe(position -> {
                NotificationItemHolder holder = items.get(position);
                final NotificationItem notificationItem = holder.getItem();
                // The row is marked read and redrawn at once, and the presenter is told, all
                // before the version check. A blocked item therefore still becomes read.
                notificationItem.setRead(true);
                adapter.notifyItemChanged(position);
                // mark notification as read
                notificationsPresenter.markAsRead(notificationItem);
                // handle action
                String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;

                // A null version name or a missing minimum version skips the check. Otherwise, a
                // negative compareVersions result shows the update dialog instead of opening the
                // item.
                if (versionName != null && holder.getItem().getMinVersion() != null
                        && VersionUtils.compareVersions(versionName, holder.getItem().getMinVersion()) < 0) {
                    UpdateDialog.createUpdateDialog(getActivity()).show();
                } else {
                    ((NotificationActivity) getBaseActivity()).onNotificationSelected(notificationItem);
                }
            });
            recyclerView.setAdapter(adapter);
            isLoading = false;
        }
    }


    @Override
    public void setMarkAllAsReadVisible(boolean visible) {
        // GONE removes the panel from the layout rather than leaving a blank gap.
        markAllAsReadPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUnreadCount(int count) {
        // With a count of 0, the label becomes INVISIBLE but keeps its space, and the button is
        // disabled. With a count of 3, the label shows and the button is enabled.
        unreadCount.setText(getString(R.string.n_unread, count));
        unreadCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        markAllAsRead.setEnabled(count > 0 ? true : false);
    }

    @Override
    public void onItemChanged(int position) {
        recyclerView.getAdapter().notifyItemChanged(position);
    }
}
