/*
 * One page of notification items plus a total count; the constructor keeps the given list
 * reference and does not check total against the list's size.
 */
package com.quaneto.notification.model;

import java.util.List;

public class NotificationPage {

    private int total;
    private List<NotificationItem> items;

    public NotificationPage(int total, List<NotificationItem> items) {
        this.total = total;
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public List<NotificationItem> getItems() {
        return items;
    }
}
