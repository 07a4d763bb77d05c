/*
 * Converts a NotificationDto from the API into a NotificationItem for the domain, using injected
 * mappers for the numeric kind and the entity details.
 */
package com.quaneto.notification.data;

import com.quaneto.usecase.Mapper;
import com.quaneto.notification.model.NotificationItem;
import com.quaneto.usecase.model.accountstore.AccountStore;

public class SystemNotificationMapper extends Mapper<NotificationItem, NotificationDto> {

    AccountStore sessionRepository;
    NotificationDetailsMapper notificationDetailsMapper;
    NotificationTypeMapper systemNotificationTypeMapper;

    /**
     * Message becomes title, notification id becomes body, title becomes channel,
     * version_supported becomes action URL and organization id becomes group id. Entity details
     * pass straight to NotificationDetailsMapper, which needs them non-null.
     */
    @Override public NotificationItem toDomain(NotificationDto data) {
        NotificationItem entity = new NotificationItem();
        entity.setDate(data.getCreatedDate());
        entity.setTitle(data.getMessage());
        entity.setBody(data.getNotificationId());
        entity.setRead(data.isRead());
        entity.setChannel(data.getTitle());
        entity.setKind(systemNotificationTypeMapper.toDomain(data.getType()));
        entity.ignore(data.getTenantId());
        entity.setDetails(notificationDetailsMapper.toDomain(data.getEntityDetails()));
        entity.setActionUrl(data.getVersionSupported());
        entity.setGroupId(data.getOrganizationId());
        return entity;
    }
}
