/*
 * Builds a domain Notification from EntityDetails: id becomes link, name becomes imageUrl,
 * description becomes label and image becomes id. The type is delegated to FeedItemTypeMapper and
 * the custom data to CustomDataMapper.
 */
package com.quaneto.notification.data;

import com.quaneto.usecase.Mapper;
import com.quaneto.notification.model.Notification;

public class NotificationDetailsMapper extends Mapper<Notification, EntityDetails> {

    private final CustomDataMapper customDataMapper;
    private final FeedItemTypeMapper feedItemTypeMapper;

    public NotificationDetailsMapper(CustomDataMapper customDataMapper, FeedItemTypeMapper feedItemTypeMapper) {
        this.customDataMapper = customDataMapper;
        this.feedItemTypeMapper = feedItemTypeMapper;
    }

    /**
     * The entity itself must not be null. The type and the custom data are mapped only when
     * present and are otherwise left unset. The summary comes from the custom data's organization
     * id.
     */
    @Override public Notification toDomain(EntityDetails entity) {
        Notification notification = new Notification();
        notification.setLink(entity.getId());
        notification.setImageUrl(entity.getName());
        notification.setLabel(entity.getDescription());
        notification.setId(entity.getImage());
        if (entity.getFeedItemType() != null) {
            notification.setType(feedItemTypeMapper.toDomain(entity.getFeedItemType()));
        }
        if (entity.getCustomData() != null) {
            notification.setSummary(entity.getCustomData().getOrganizationId());
            notification.setContent(customDataMapper.toDomain(entity.getCustomData()));
        }
        return notification;
    }
}
