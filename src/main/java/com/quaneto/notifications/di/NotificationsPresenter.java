/*
 * Drives the notification list screen. It pages notifications from NotifyPageTask in batches of
 * 25, maps each to a NotificationItemHolder in one list shared with the view, and tracks the
 * unread count. Read-state changes go through NotificationEventBus, which start subscribes to, so
 * items turn read in the list without waiting for the request. attachView must come before start
 * because every callback writes to the view; stop detaches the view and disposes all requests
 * along with the bus subscription.
 */
package com.quaneto.notifications.di;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.notifications.model.NotificationItem;
import com.quaneto.notifications.model.NotificationItemHolder;
import com.quaneto.helpers.Logger;
import com.quaneto.common.app.notification.view.NotificationListView;
import com.quaneto.notification.model.NotificationPage;
import com.quaneto.usecase.feature.notification.model.task.MarkAllReadTask;
import com.quaneto.usecase.feature.notification.model.task.MarkReadTask;
import com.quaneto.usecase.feature.notification.model.task.NotifyPageTask;
import com.quaneto.usecase.feature.notification.model.task.UnreadCountTask;
import com.quaneto.utils.ListMerger;

import java.util.ArrayList;
import java.util.List;

public final class NotificationsPresenter implements Taggable<NotificationListView> {
    /**
     * Holds every request and the bus subscription so that stop can cancel them together; clear
     * leaves it usable for a later start.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final List<NotificationItemHolder> notifications = new ArrayList<>();
    NotifyPageTask notificationsUseCase;
    UnreadCountTask unreadCountUseCase;
    MarkReadTask markAsReadUseCase;
    MarkAllReadTask markAllReadUseCase;
    NotificationMapper notificationMapper;
    private NotificationListView view;
    /**
     * Total reported by the last loaded page, which stays 0 until a page arrives.
     */
    private int totalCount;

    private void refreshNotifications() {
        // The limit is set only here, so later loadMoreNotifications calls reuse the 25 set by the
        // last refresh.
        notificationsUseCase.setLimit(25);
        notificationsUseCase.setOffset(0);
        NotificationsSubscriber subscriber = new NotificationsSubscriber(true);
        disposables.add(notificationsUseCase.execute(
                subscriber::onNotificationsLoaded,
                subscriber::onLoadError
        ));
    }

    public void markAllAsRead() {
        // The bus event goes out before the request starts, so loaded items turn read at once; the
        // unread count is fetched again from the request's completion callback.
        NotificationEventBus.INSTANCE.notifyMarkedAllAsRead();
        disposables.add(markAllReadUseCase.execute(
                this::fetchUnreadCount,
                Throwable::printStackTrace
        ));
    }

    public void loadMoreNotifications() {
        // The offset equals the number of items already held; with 25 loaded and a total of 60,
        // the next page starts at 25.
        int skip = notifications.size();
        Logger.logDebug("requestMoreNotifications: skip = " + skip + " count = " + totalCount);
        // Before any page loads, totalCount is 0, so a call here only disables loading more; this
        // also stops requests once the list holds the reported total.
        if (skip >= totalCount) {
            view.hideLoading();
            view.disableLoadMore();
            return;
        }

        notificationsUseCase.setOffset(skip);
        NotificationsSubscriber subscriber = new NotificationsSubscriber(false);
        disposables.add(notificationsUseCase.execute(
                subscriber::onNotificationsLoaded,
                subscriber::onLoadError
        ));
    }

    public void reload() {
        refreshNotifications();
        fetchUnreadCount();
    }

    public void fetchUnreadCount() {
        UnreadCountSubscriber subscriber = new UnreadCountSubscriber();
        disposables.add(unreadCountUseCase.execute(
                subscriber::onCountLoaded,
                subscriber::onCountError
        ));
    }

    public void refreshUnreadCount() {
        fetchUnreadCount();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void stop() {
        view = null;
        disposables.clear();
    }

    public void start() {
        refreshNotifications();

        NotificationEventSubscriber subscriber = new NotificationEventSubscriber();
        // Subscribed with only a next handler, so the presenter receives its own markAsRead and
        // markAllAsRead posts as well as any posted elsewhere in the process.
        disposables.add(NotificationEventBus.INSTANCE.getEvents().subscribe(subscriber::onEvent));
    }

    @Override
    public void attachView(NotificationListView view) {
        this.view = view;
    }

    public void markAsRead(NotificationItem item) {
        NotificationEventBus.INSTANCE.notifyMarkedAsRead(item);
        // The id is set on the shared use case just before execute, so each request marks the item
        // passed in.
        markAsReadUseCase.setNotificationId(item.getId());
        disposables.add(markAsReadUseCase.execute(
                this::fetchUnreadCount,
                Throwable::printStackTrace
        ));
    }

    private class UnreadCountSubscriber {
        public void onCountLoaded(Integer count) {
            Logger.logDebug("GetNotificationCountSubscriber onNext: " + count);
            // A null count is shown as 0, and the mark-all-read control is shown only when at
            // least one item is unread.
            int unread = count != null ? count : 0;
            view.setUnreadCount(unread);
            view.setMarkAllAsReadVisible(unread > 0);
        }

        public void onCountError(Throwable e) {
        }
    }

    private class NotificationEventSubscriber {

        public void onEvent(Object o) {
            if (o instanceof NotificationItem) {
                onMarkedRead((NotificationItem) o);

            } else if (o instanceof MarkAllReadEvent) {
                onAllMarkedRead();
            }
        }

        private void onAllMarkedRead() {
            // Only items already loaded are changed, and the unread badge drops to 0 locally
            // instead of waiting for a new count.
            for (NotificationItemHolder holder : notifications) {
                holder.getItem().setRead(true);
            }
            view.onAllItemsChanged();
            view.setUnreadCount(0);
        }

        private void onMarkedRead(NotificationItem item) {
            // The scan stops at the first item with the same id and notifies the view of that
            // single position; nothing happens when the item is not loaded.
            for (int i = 0; i < notifications.size(); i++) {
                String id = notifications.get(i).getItem().getId();
                if (item.getId().equals(id)) {
                    notifications.get(i).getItem().setRead(true);
                    view.onItemChanged(i);
                    break;
                }
            }
        }
    }

    private class NotificationsSubscriber {
        /**
         * Each request gets its own subscriber, so a response is merged by the flag of the request
         * that produced it.
         */
        private final boolean refreshing;

        NotificationsSubscriber(boolean refreshing) {
            this.refreshing = refreshing;
        }

        public void onLoadError(Throwable e) {
            Logger.logException("GetNotificationsSubscriber onFail: ", e);
            view.hideLoading();
        }

        public void onNotificationsLoaded(NotificationPage page) {
            List<NotificationItemHolder> items = com.annimon.stream.Stream.of(page.getItems())
                    .map(domainItem -> {
                        NotificationItem item = notificationMapper.toData(domainItem);
                        return new NotificationItemHolder(item);
                    }).collect(com.annimon.stream.Collectors.toList());
            view.showNotifications(notifications);

            // A refresh puts new items at the top, loading more adds them at the end.
            if (refreshing) {
                // The count returned by ListMerger becomes the range reported to the view,
                // starting at position 0.
                int inserted = ListMerger.prependNewElements(notifications, items);
                view.onItemsInserted(0, inserted);
                view.hideLoading();
            } else {
                // The old size is read before appending so that the reported range starts at the
                // first new item; with 25 held and 25 added, positions 25 to 49 are reported.
                int offset = notifications.size();
                int inserted = ListMerger.appendNewElements(notifications, items);
                view.onItemsInserted(offset, inserted);
                view.hideLoading();
            }
            totalCount = page.getTotal();
            // Once the list holds at least the total, for example 60 of 60, the view stops
            // offering more pages.
            if (notifications.size() >= totalCount) {
                view.hideLoading();
                view.disableLoadMore();
            }
        }
    }
}
