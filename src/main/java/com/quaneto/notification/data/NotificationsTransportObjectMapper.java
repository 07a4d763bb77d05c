/*
 * Wraps a single notification id in a new one-element list for the mark-as-read request body; a
 * null id yields a list holding null.
 */
package com.quaneto.notification.data;

import com.quaneto.usecase.Mapper;

import java.util.ArrayList;
import java.util.List;

public class NotificationsTransportObjectMapper extends Mapper<String, NotificationIdsRequest> {

    @Override
    public NotificationIdsRequest toData(String entity) {
        List<String> notificationIds = new ArrayList<>();
        notificationIds.add(entity);
        return new NotificationIdsRequest(notificationIds);
    }
}
