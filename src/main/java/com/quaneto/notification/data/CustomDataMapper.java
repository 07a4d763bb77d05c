/*
 * Converts between the notification content model and a FeedItem. One way, title goes to the item
 * id and body to its type string. The other way, id goes to title and the feed type's enum name to
 * body. The nested type goes through the injected FeedItemTypeMapper in both directions, and null
 * source fields are left unset.
 */
package com.quaneto.notification.data;

import com.quaneto.orm.model.FeedItem;
import com.quaneto.usecase.Mapper;
import com.quaneto.notification.model.NotificationContent;

public class CustomDataMapper extends Mapper<NotificationContent, FeedItem> {

    private final FeedItemTypeMapper feedItemTypeMapper;

    public CustomDataMapper(FeedItemTypeMapper feedItemTypeMapper) {

        this.feedItemTypeMapper = feedItemTypeMapper;
    }

    @Override
    public FeedItem toData(NotificationContent entity) {
        FeedItem data = new FeedItem("");
        data.setId(entity.getTitle());
        if (entity.getType() != null) {
            data.setFeedItemType(feedItemTypeMapper.toData(entity.getType()));
        }
        if (entity.getBody() != null) {
            data.setType(entity.getBody());
        }
        return data;
    }

    @Override
    public NotificationContent toDomain(FeedItem data) {
        NotificationContent entity = new NotificationContent();
        entity.setTitle(data.getId());
        if (data.getFeedItemType() != null) {
            entity.setType(feedItemTypeMapper.toDomain(data.getFeedItemType()));
        }
        // Any exception from reading the feed type or its name is printed and swallowed, so the
        // entity is still returned, with body unset.
        try {
            if (data.getFeedType() != null) {
                entity.setBody(data.getFeedType().name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
