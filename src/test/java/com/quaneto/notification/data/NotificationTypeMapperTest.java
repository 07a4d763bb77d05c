/*
 * Checks the mapper's two tables, intToType and typeToInt, which the test reads directly. They
 * must be the same size, every code must survive a decode followed by an encode, and codes outside
 * the table decode to UNKNOWN.
 */
package com.quaneto.notification.data;

import static org.junit.Assert.assertEquals;

import com.quaneto.notification.model.NotificationItem.NotificationKind;

import org.junit.Test;

/** Notifications: the type code of a pushed or listed notification decides its kind. */
public class NotificationTypeMapperTest {

    private final NotificationTypeMapper mapper = new NotificationTypeMapper();

    @Test
    public void everyCodeDecodesToTheKindThatEncodesToIt() {
        // The round trip below fails if two codes decode to the same kind, since toData can return
        // only one of them.
        assertEquals(mapper.intToType.size(), mapper.typeToInt.size());
        for (Integer code : mapper.intToType.keySet()) {
            assertEquals(code, mapper.toData(mapper.toDomain(code)));
        }
        // Two fixed entries in the tables: code 29 decodes to NEW_MESSAGE, and
        // COMMUNITY_INVITATION encodes to 42.
        assertEquals(NotificationKind.NEW_MESSAGE, mapper.toDomain(29));
        assertEquals(Integer.valueOf(42), mapper.toData(NotificationKind.COMMUNITY_INVITATION));
    }

    @Test
    public void unlistedCodeIsUnknown() {
        // Codes 10 and 1000 are missing from the table and fall back to UNKNOWN instead of
        // throwing. Only a null code throws, as the next test expects.
        assertEquals(NotificationKind.UNKNOWN, mapper.toDomain(10));
        assertEquals(NotificationKind.UNKNOWN, mapper.toDomain(1000));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullCodeIsRejected() {
        mapper.toDomain(null);
    }
}
