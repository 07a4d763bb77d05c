/*
 * Only unreadTotal is exposed; RemoteNotificationRepository falls back to 0 when the body is
 * missing.
 */
package com.quaneto.notification.data;

import java.util.List;

/**
 * Represents the response for GET /notifications/count
 */
public class UnreadCountResponse {
    private int unreadTotal;
    private List<Object> data;

    public UnreadCountResponse() {
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

}
