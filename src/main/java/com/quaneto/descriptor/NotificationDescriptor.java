/*
 * Maps each NotificationType to three ints: a numeric id, an Android drawable resource for the
 * icon, and a priority. They are kept in private fields that bind fills, with one switch case per
 * type. Values are read back through readField with a NotificationField key, whose string is the
 * name of the matching field. getPriority and getIcon wrap that read and substitute a fixed value
 * when their argument is null. Every case with the ambulance drawable carries priority 2; every
 * other case, EMERGENCY included, carries 0.
 */
package com.quaneto.descriptor;

import com.quaneto.enums.NotificationType;
import com.sarcs.members.R;

/**
 * The type given to the constructor goes to FieldBinder, and the three fields hold whatever values
 * bind wrote last.
 */
public class NotificationDescriptor extends FieldBinder<NotificationType> {
    /**
     * Notification number for the bound type, from 0 for UNKNOWN up to 80; the numbers are not
     * contiguous.
     */
    private int id;
    /**
     * Drawable resource id, one of three drawables; the app logo is the one used by most types.
     */
    private int icon;
    /**
     * Either 2 for the ambulance types or 0 for all others; no case sets any other value.
     */
    private int priority;

    /**
     * Only hands the type to FieldBinder; nothing is assigned here, so the fields stay at their
     * int default of 0 until bind runs.
     */
    public NotificationDescriptor(NotificationType type) {
        super(type);
    }

    /**
     * Returns the priority stored in this descriptor, not one looked up for the argument: type is
     * only tested for null. The field is read before that test, so the read happens even when the
     * result is 0. Example: a descriptor bound to AMBULANCE_ARRIVED returns 2 from
     * getPriority(NEW_POST) and 0 from getPriority(null).
     */
    public int getPriority(NotificationType type) {
        // readField returns an Object; the cast and unboxing to int expect the PRIORITY field to
        // hold an Integer.
        int value = (Integer) readField(NotificationField.PRIORITY);
        return type == null ? 0 : value;
    }

    /**
     * Overwrites all three fields from a single switch. Each case sets id, icon and priority
     * together, so a new NotificationType constant needs its own case with all three values, or it
     * keeps whatever the fields already held.
     */
    @Override
    protected void bind(NotificationType notificationType) {
        // Switching on a null type throws NullPointerException; there is no default branch, so a
        // constant without a case changes nothing.
        switch (notificationType) {

            // This case and the seven other ambulance cases below use the ambulance drawable and
            // priority 2.
            case AMBULANCE_ON_THE_WAY:
                id = 1;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;

            case AMBULANCE_CANCELED:
                id = 2;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;

            // Non-ambulance types such as this payment one use the app logo and priority 0.
            case MPESA_PAYMENT_COMPLETED:
                id = 3;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case MPESA_PAYMENT_FAILED:
                id = 4;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case MEMBERSHIP_IS_ABOUT_TO_EXPIRE:
                id = 5;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case MEMBERSHIP_EXPIRED:
                id = 6;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case ORDER_DELIVERED:
                id = 7;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case ANNOUNCEMENT:
                id = 9;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COMMUNITY_APPLICANT_FOR_OWNER:
                id = 15;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COMMUNITY_APPLICANT_FOR_MEMBER:
                id = 16;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COMMUNITY_APPLICANT_APPROVED:
                id = 17;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            // The ambulance request cases, numbered 25 to 28, share the ambulance drawable and
            // priority 2 with the first two cases.
            case NEW_AMBULANCE_REQUEST:
                id = 25;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;
            case NEW_AMBULANCE_REQUEST_FOR_STAFF:
                id = 26;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;

            case AMBULANCE_REQUEST_DENIED:
                id = 27;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;
            case AMBULANCE_CANCELLED_STAFF:
                id = 28;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;

            case NEW_MESSAGE:
                id = 29;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            // EMERGENCY is grouped with the ordinary types: it gets the app logo and priority 0,
            // below every ambulance case.
            case EMERGENCY:
                id = 30;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case NEW_EVENT:
                id = 31;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;
            case AMBULANCE_CANCELLED_CALLER:
                id = 32;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;

            case EVENT_SUGGESTION:
                id = 33;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case AMBULANCE_ARRIVED:
                id = 35;
                icon = R.drawable.ic_ambulance_notification;
                priority = 2;
                break;

            case NEW_POST:
                id = 36;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COMMUNITY_APPLICANT_DECLINED:
                id = 41;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COMMUNITY_INVITATION:
                id = 42;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COMMUNITY_INVITATION_ACCEPTED:
                id = 43;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COMMUNITY_INVITATION_DECLINED:
                id = 44;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            // This is the only case that uses the poll drawable; its priority stays 0.
            case POLL_NOTIFICATION:
                id = 46;
                icon = R.drawable.ic_poll_icon_blue;
                priority = 0;
                break;

            case USER_COMMENT:
                id = 47;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case ORG_ADMIN_JOIN_NEW_USER_MESSAGE:
                id = 48;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case VOLUNTEER_REQUEST_APPROVED:
                id = 49;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case VOLUNTEER_REQUEST_DECLINE:
                id = 50;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case LICENSE_REQUEST:
                id = 52;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;


            case LICENSE_REQUEST_APPROVED:
                id = 52;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;


            case LICENSE_REQUEST_DECLINED:
                id = 53;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;


            case POSITION_ENTITY_SHARED_WITH_USER:
                id = 61;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;


            case OFFER_STATE_CHANGED:
                id = 64;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case EMERGENCY_ALERT_COMMENT:
                id = 65;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COUPON_SOLD_OUT:
                id = 66;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case COUPON_EXPIRED:
                id = 67;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case PREORDER_CHECKOUT:
                id = 70;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case ABUSE_REPORTED_FOR_BASE_ENTITY:
                id = 71;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case ABUSE_REPORTED_FOR_GROUP:
                id = 72;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case ABUSE_REPORTED_FOR_COMMENT:
                id = 73;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case LICENCE_ACTIVE:
                id = 74;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case LICENSE_ACTIVE_FOR_ADMIN:
                id = 75;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case LICENSE_DECLINED_APPLICATION_FOR_ADMIN:
                id = 76;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case LICENSE_PROCEED_TO_PAYMENT_FOR_ADMIN:
                id = 77;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case LICENSE_DECLINED_PAYMENT_FOR_ADMIN:
                id = 78;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case CHANGE_GROUP_OWNER_FOR_OLD_OWNER:
                id = 79;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            case CHANGE_GROUP_OWNER_FOR_NEW_OWNER:
                id = 80;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

            // UNKNOWN gets id 0 and priority 0, the same values the int fields hold before any
            // bind, and the app logo, which matches getIcon's null fallback.
            case UNKNOWN:
                id = 0;
                icon = R.drawable.ic_app_logo_notification;
                priority = 0;
                break;

        }
    }

    /**
     * Mirrors getPriority: it reads the stored icon, then returns it for any non-null argument and
     * the app logo drawable for null. Example: bound to POLL_NOTIFICATION, getIcon(EMERGENCY)
     * gives the poll drawable and getIcon(null) gives the app logo.
     */
    public int getIcon(NotificationType type) {
        int value = (Integer) readField(NotificationField.ICON);
        return type == null ? R.drawable.ic_app_logo_notification : value;
    }

    /**
     * Keys for readField; each constant's string equals the name of one private field above: id,
     * icon or priority.
     */
    public enum NotificationField implements FieldKey {
        ID("id"),
        ICON("icon"),
        PRIORITY("priority");

        /**
         * Set once in the constructor and returned unchanged by getField.
         */
        private String field;

        NotificationField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
