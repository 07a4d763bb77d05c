/*
 * Turns a domain notification item into the UI NotificationItem. It copies the date, the read flag
 * and several string fields, and converts the nested details through NotificationDtoMapper.
 */
package com.quaneto.notifications.di;

import com.quaneto.notifications.model.NotificationItem;
import com.quaneto.app.feature.offer.repository.ReaderRepository;
import com.quaneto.usecase.Mapper;

public class NotificationMapper extends Mapper<com.quaneto.notification.model.NotificationItem, NotificationItem> {

    /**
     * Assigned by NotificationMapperInjector after construction, not by the constructor.
     */
    ReaderRepository senderMapper;

    private final NotificationDtoMapper dtoMapper;

    public NotificationMapper(NotificationDtoMapper dtoMapper) {
        this.dtoMapper = dtoMapper;
    }

    @Override
    public NotificationItem toData(com.quaneto.notification.model.NotificationItem notification) {
        NotificationItem result = new NotificationItem();
        result.time = notification.getDate();
        // The category comes from the nested details, so NotificationDtoMapper's null checks for
        // type and content apply here too.
        result.category = dtoMapper.toData(notification.getDetails());
        result.read = notification.isRead();
        result.text = notification.getTitle();
        result.id = notification.getBody();
        notification.getChannel();
        result.type = notification.getKind();
        result.link = notification.getActionUrl();
        result.setSubtitle(notification.getGroupId());
        return result;
    }
}
