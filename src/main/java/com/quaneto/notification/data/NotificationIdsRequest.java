/*
 * Request body listing notification ids for the mark-as-read call; the given list is stored by
 * reference, not copied.
 */
package com.quaneto.notification.data;

import java.util.List;

public class NotificationIdsRequest {
    private List<String> notificationIds;

    public NotificationIdsRequest() {
    }

    public NotificationIdsRequest(List<String> ids) {
        this.notificationIds = ids;
    }

}
