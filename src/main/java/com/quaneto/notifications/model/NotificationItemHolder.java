/*
 * Wraps a NotificationItem so that ListMerger can match list entries by id; getId returns the
 * wrapped item's id.
 */
package com.quaneto.notifications.model;

import com.quaneto.utils.ListMerger;

public class NotificationItemHolder implements ListMerger.Identifiable {
    private final NotificationItem item;

    public NotificationItemHolder(NotificationItem item) {
        this.item = item;
    }

    public NotificationItem getItem() {
        return item;
    }

    @Override
    public String getId() {
        return item.getId();
    }
}
