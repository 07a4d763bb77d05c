/*
 * Lists the calls the notifications presenter makes on its screen: loading, the item list and
 * changes to it, the unread count, the mark-all control and turning off paging.
 */
package com.quaneto.common.app.notification.view;

import com.quaneto.common.view.ViewHost;
import com.quaneto.notifications.model.NotificationItemHolder;

import java.util.List;

public interface NotificationListView extends ViewHost {
    void hideLoading();

    void onItemsInserted(int start, int count);

    void showNotifications(List<NotificationItemHolder> items);

    void setMarkAllAsReadVisible(boolean visible);

    void setUnreadCount(int unreadCount);

    void onItemChanged(int position);

    void disableLoadMore();

    void onAllItemsChanged();
}
