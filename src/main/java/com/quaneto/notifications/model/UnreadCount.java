/*
 * Carries an unread total whose count is fixed at construction.
 */
package com.quaneto.notifications.model;

public class UnreadCount {

    private int count;

    public UnreadCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
