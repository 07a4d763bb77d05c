/*
 * Converts a domain Notification into an EntityDetails record. Five plain values are copied
 * straight into the setters below, while the type and the content are converted by
 * NotificationTypeMapper and CustomDataMapper.
 */
package com.quaneto.notifications.di;

import com.quaneto.notification.data.CustomDataMapper;
import com.quaneto.notification.data.EntityDetails;
import com.quaneto.usecase.Mapper;
import com.quaneto.notification.model.Notification;

public class NotificationDtoMapper extends Mapper<Notification, EntityDetails> {
    private final CustomDataMapper authorMapper;
    private final NotificationTypeMapper typeMapper;

    public NotificationDtoMapper(CustomDataMapper authorMapper, NotificationTypeMapper typeMapper) {
        this.authorMapper = authorMapper;
        this.typeMapper = typeMapper;
    }

    @Override
    public EntityDetails toData(Notification notification) {
        EntityDetails result = new EntityDetails();
        result.setId(notification.getLink());
        result.setName(notification.getImageUrl());
        result.setDescription(notification.getLabel());
        result.setImage(notification.getId());
        result.setOrganizationId(notification.getSummary());
        // This check keeps the type mapper from switching on a null enum; when the type is absent,
        // the feed item type is left unset.
        if (notification.getType() != null) {
            result.setFeedItemType(typeMapper.toData(notification.getType()));
        }
        // Content is likewise converted only when present.
        if (notification.getContent() != null) {
            result.setCustomData(authorMapper.toData(notification.getContent()));
        }
        return result;
    }
}
