/*
 * Sends every NotificationType through the mapper to a FeedType and back. Types for which toData
 * returns null are skipped, and each remaining pair must share its enum name.
 */
package com.quaneto.notification.data;

import static org.junit.Assert.assertEquals;

import com.quaneto.enums.FeedType;
import com.quaneto.notification.model.NotificationType;

import org.junit.Test;

/** Notifications: the content type of a notification names the same feed type, both ways. */
public class FeedItemTypeMapperTest {

    @Test
    public void everyTypeMapsToItsNamesakeAndBack() {
        FeedItemTypeMapper mapper = new FeedItemTypeMapper();
        for (NotificationType type : NotificationType.values()) {
            FeedType feedType = mapper.toData(type);
            // A null result means the type has no feed counterpart, so only mapped types must
            // match by name and map back.
            if (feedType == null) continue;
            assertEquals(type.name(), feedType.name());
            assertEquals(type, mapper.toDomain(feedType));
        }
        // The coupon type is also checked starting from the feed side.
        assertEquals(NotificationType.TYPE_COUPON, mapper.toDomain(FeedType.TYPE_COUPON));
    }
}
