package com.quaneto.notification.data;

import com.quaneto.usecase.Mapper;
import com.quaneto.notification.model.NotificationItem.NotificationKind;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationTypeMapper extends Mapper<NotificationKind, Integer> {
    public final Map<Integer, NotificationKind> intToType = new HashMap<>();
    /**
     * Forward lookup used by toData; it holds exactly the kinds listed in the table, so a kind
     * left out of the table maps to null.
     */
    public final Map<NotificationKind, Integer> typeToInt = new HashMap<>();

    public NotificationTypeMapper() {
        List<TypeEntry> typeMap = Arrays.asList(
                new TypeEntry(NotificationKind.UNKNOWN, 0),
                new TypeEntry(NotificationKind.AMBULANCE_ON_THE_WAY, 1),
                new TypeEntry(NotificationKind.AMBULANCE_CANCELLED, 2),
                new TypeEntry(NotificationKind.MPESA_PAYMENT_COMPLETED, 3),
                new TypeEntry(NotificationKind.MPESA_PAYMENT_FAILED, 4),
                new TypeEntry(NotificationKind.MEMBERSHIP_IS_ABOUT_TO_EXPIRED, 5),
                new TypeEntry(NotificationKind.MEMBERSHIP_EXPIRED, 6),
                new TypeEntry(NotificationKind.ORDER_DELIVERED, 7),
                new TypeEntry(NotificationKind.PRODUCT_PURCHASED, 8),
                new TypeEntry(NotificationKind.ANNOUNCEMENT, 9),
                new TypeEntry(NotificationKind.COMMUNITY_APPLICANT_FOR_OWNER, 15),
                new TypeEntry(NotificationKind.COMMUNITY_APPLICANT_FOR_MEMBER, 16),
                new TypeEntry(NotificationKind.COMMUNITY_APPLICANT_APPROVED, 17),
                new TypeEntry(NotificationKind.PURCHASE_COMPLETE_FOR_OWNER, 18),
                new TypeEntry(NotificationKind.PURCHASE_COMPLETE_FOR_MEMBER, 19),
                new TypeEntry(NotificationKind.DONATION_SUCCESSFUL, 20),
                new TypeEntry(NotificationKind.DONATION_FAILED, 21),
                new TypeEntry(NotificationKind.PURCHASE_FAILED_FOR_MEMBER, 22),
                new TypeEntry(NotificationKind.MEMBERSHIP_PAYMENT_COMPLETED, 23),
                new TypeEntry(NotificationKind.MEMBERSHIP_PAYMENT_FAILED, 24),
                new TypeEntry(NotificationKind.NEW_AMBULANCE_REQUEST, 25),
                new TypeEntry(NotificationKind.NEW_AMBULANCE_REQUEST_FOR_STAFF, 26),
                new TypeEntry(NotificationKind.AMBULANCE_REQUEST_DENIED, 27),
                new TypeEntry(NotificationKind.AMBULANCE_CANCELLED_STAFF, 28),
                new TypeEntry(NotificationKind.NEW_MESSAGE, 29),
                new TypeEntry(NotificationKind.EMERGENCY_ALERT, 30),
                new TypeEntry(NotificationKind.NEW_EVENT, 31),
                new TypeEntry(NotificationKind.AMBULANCE_CANCELLED_CALLER, 32),
                new TypeEntry(NotificationKind.EVENT_ENTITY_SHARED_WITH_USER, 33),
                new TypeEntry(NotificationKind.AMBULANCE_CLOSED, 34),
                new TypeEntry(NotificationKind.AMBULANCE_ARRIVED, 35),
                new TypeEntry(NotificationKind.NEW_POST, 36),
                new TypeEntry(NotificationKind.COMMUNITY_APPLICANT_DECLINED, 41),
                new TypeEntry(NotificationKind.COMMUNITY_INVITATION, 42),
                new TypeEntry(NotificationKind.COMMUNITY_INVITATION_ACCEPTED, 43),
                new TypeEntry(NotificationKind.COMMUNITY_INVITATION_DECLINED, 44),
                new TypeEntry(NotificationKind.POLL_END, 46),
                new TypeEntry(NotificationKind.USER_COMMENT, 47),
                new TypeEntry(NotificationKind.ORG_ADMIN_JOIN_NEW_USER_MESSAGE, 48),
                new TypeEntry(NotificationKind.VOLUNTEER_REQUEST_APPROVED, 49),
                new TypeEntry(NotificationKind.VOLUNTEER_REQUEST_DECLINE, 50),
                new TypeEntry(NotificationKind.LICENSE_REQUEST, 51),
                new TypeEntry(NotificationKind.LICENSE_APPROVED, 52),
                new TypeEntry(NotificationKind.LICENSE_DECLINED, 53),
                new TypeEntry(NotificationKind.LICENSE_PAYMENT_COMPLETED, 54),
                new TypeEntry(NotificationKind.LICENSE_PAYMENT_FAILED, 55),
                new TypeEntry(NotificationKind.POSITION_ENTITY_SHARED_WITH_USER, 61),
                new TypeEntry(NotificationKind.OFFER_CREATED, 63),
                new TypeEntry(NotificationKind.OFFER_STATE_CHANGED, 64),
                new TypeEntry(NotificationKind.EMERGENCY_ALERT_COMMENT, 65),
                new TypeEntry(NotificationKind.COUPON_SOLD_OUT, 66),
                new TypeEntry(NotificationKind.COUPON_EXPIRED, 67),
                new TypeEntry(NotificationKind.PREORDER_CHECKOUT, 70),
                new TypeEntry(NotificationKind.ABUSE_REPORTED_FOR_BASE_ENTITY, 71),
                new TypeEntry(NotificationKind.ABUSE_REPORTED_FOR_GROUP, 72),
                new TypeEntry(NotificationKind.ABUSE_REPORTED_FOR_COMMENT, 73),
                new TypeEntry(NotificationKind.LICENCE_ACTIVE, 74),
                new TypeEntry(NotificationKind.LICENSE_ACTIVE_FOR_ADMIN, 75),
                new TypeEntry(NotificationKind.LICENSE_DECLINED_APPLICATION_FOR_ADMIN, 76),
                new TypeEntry(NotificationKind.LICENSE_PROCEED_TO_PAYMENT_FOR_ADMIN, 77),
                new TypeEntry(NotificationKind.LICENSE_DECLINED_PAYMENT_FOR_ADMIN, 78),
                new TypeEntry(NotificationKind.CHANGE_GROUP_OWNER_FOR_OLD_OWNER, 79),
                new TypeEntry(NotificationKind.CHANGE_GROUP_OWNER_FOR_NEW_OWNER, 80)
        );
        // Both maps are filled from the same entry to keep them consistent; a later entry with a
        // repeated code or kind would overwrite the earlier one in that map only.
        for(TypeEntry e : typeMap) {
            intToType.put(e.value, e.type);
            typeToInt.put(e.type, e.value);
        }
    }

    /**
     * Looks the kind up in typeToInt, so UNKNOWN gives 0 and NEW_MESSAGE gives 29; a kind absent
     * from the table yields null rather than an exception.
     */
    @Override
    public Integer toData(NotificationKind t) {
        if(t == null)
            throw new IllegalArgumentException("Can't map null to integer");
        return typeToInt.get(t);
    }

    /**
     * Unlike toData, unmatched input is not an error here: 29 gives NEW_MESSAGE, while 10, which
     * has no entry, gives UNKNOWN, the same result as the listed code 0.
     */
    @Override
    public NotificationKind toDomain(Integer value) {
        if(value == null)
            throw new IllegalArgumentException("Can't map null to " + NotificationKind.class.getSimpleName());

        NotificationKind type = intToType.get(value);
        return (type == null) ? NotificationKind.UNKNOWN : type;
    }

    /**
     * Pairs one kind with its code so the table can be written as a single list and then copied
     * into both maps.
     */
    private static class TypeEntry {
        public final NotificationKind type;
        public final int value;
        public TypeEntry(NotificationKind type, int value) {
            this.type = type;
            this.value = value;
        }
    }
}
