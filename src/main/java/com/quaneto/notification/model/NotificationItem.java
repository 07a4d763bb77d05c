/*
 * One entry in a notification list: when it arrived, whether it was read, its title, body,
 * channel, kind, action URL, group id and the full Notification behind it. All fields are set and
 * read through plain accessors with no validation. So each reference field may be null, while read
 * defaults to false. The nested NotificationKind enum maps integer codes to named kinds and turns
 * an unknown or null code into UNKNOWN.
 */
package com.quaneto.notification.model;

import org.joda.time.DateTime;

public class NotificationItem {

	/**
	 * Joda-Time DateTime is immutable, so items can share one reference without any item changing
	 * another's date.
	 */
	private DateTime date;
	private boolean read;
	private String title;
	private String body;
	private String channel;
	private NotificationKind kind;
	private String actionUrl;
	private String groupId;
	/**
	 * The full Notification that this entry summarizes; it stays null unless setDetails has been
	 * called.
	 */
	private Notification details;

	public DateTime getDate() {
		return date;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getBody() {
		return body;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * The integer codes are not contiguous. No constant holds 10 to 14, 45, 56 to 60, 62, 68 or
	 * 69, so those codes come back as UNKNOWN from valueOf(Integer).
	 */
	public enum NotificationKind {
        UNKNOWN(0),
        AMBULANCE_ON_THE_WAY(1),
        AMBULANCE_CANCELLED(2),
        MPESA_PAYMENT_COMPLETED(3),
        MPESA_PAYMENT_FAILED(4),
        MEMBERSHIP_IS_ABOUT_TO_EXPIRED(5),
        MEMBERSHIP_EXPIRED(6),
        ORDER_DELIVERED(7),
        PRODUCT_PURCHASED(8),
        ANNOUNCEMENT(9),
        COMMUNITY_APPLICANT_FOR_OWNER(15),
        COMMUNITY_APPLICANT_FOR_MEMBER(16),
        COMMUNITY_APPLICANT_APPROVED(17),
        PURCHASE_COMPLETE_FOR_OWNER(18),
        PURCHASE_COMPLETE_FOR_MEMBER(19),
        DONATION_SUCCESSFUL(20),
        DONATION_FAILED(21),
        PURCHASE_FAILED_FOR_MEMBER(22),
        MEMBERSHIP_PAYMENT_COMPLETED(23),
        MEMBERSHIP_PAYMENT_FAILED(24),
        NEW_AMBULANCE_REQUEST(25),
        NEW_AMBULANCE_REQUEST_FOR_STAFF(26),
        AMBULANCE_REQUEST_DENIED(27),
        AMBULANCE_CANCELLED_STAFF(28),
        NEW_MESSAGE(29),
        EMERGENCY_ALERT(30),
        NEW_EVENT(31),
        AMBULANCE_CANCELLED_CALLER(32),
        EVENT_ENTITY_SHARED_WITH_USER(33),
        AMBULANCE_CLOSED(34),
        AMBULANCE_ARRIVED(35),
        NEW_POST(36),
        AMBULANCE_RESPONDER_NEW_OFFER(37),
        AMBULANCE_RESPONDER_CANCEL_CALL(38),
        AMBULANCE_RESPONDER_CHANGE_AMBULANCE(39),
        AMBULANCE_RESPONDER_NEW_SCHEDULE_OFFER(40),
        COMMUNITY_APPLICANT_DECLINED(41),
        COMMUNITY_INVITATION(42),
        COMMUNITY_INVITATION_ACCEPTED(43),
        COMMUNITY_INVITATION_DECLINED(44),
        POLL_END(46),
        USER_COMMENT(47),
        ORG_ADMIN_JOIN_NEW_USER_MESSAGE(48),
        VOLUNTEER_REQUEST_APPROVED(49),
        VOLUNTEER_REQUEST_DECLINE(50),
        LICENSE_REQUEST(51),
        LICENSE_APPROVED(52),
        LICENSE_DECLINED(53),
        LICENSE_PAYMENT_COMPLETED(54),
        LICENSE_PAYMENT_FAILED(55),
        POSITION_ENTITY_SHARED_WITH_USER(61),
        OFFER_CREATED(63),
        OFFER_STATE_CHANGED(64),
        EMERGENCY_ALERT_COMMENT(65),
        COUPON_SOLD_OUT(66),
        COUPON_EXPIRED(67),
        PREORDER_CHECKOUT(70),
        ABUSE_REPORTED_FOR_BASE_ENTITY(71),
        ABUSE_REPORTED_FOR_GROUP(72),
        ABUSE_REPORTED_FOR_COMMENT(73),
        LICENCE_ACTIVE(74),
        LICENSE_ACTIVE_FOR_ADMIN(75),
        LICENSE_DECLINED_APPLICATION_FOR_ADMIN(76),
        LICENSE_PROCEED_TO_PAYMENT_FOR_ADMIN(77),
        LICENSE_DECLINED_PAYMENT_FOR_ADMIN(78),
        CHANGE_GROUP_OWNER_FOR_OLD_OWNER(79),
        CHANGE_GROUP_OWNER_FOR_NEW_OWNER(80),

        ;
        public String value;
        /**
         * This is the code that valueOf(Integer) matches against; the constructor stores each
         * constant's number here, so AMBULANCE_ARRIVED holds 35.
         */
        public int intValue;

        NotificationKind(int value) {
            this.intValue = value;
        }

        public int getIntValue() {
            return this.intValue;
        }

        /**
         * Overloads the built-in valueOf(String). The integer is matched against each constant's
         * intValue. A null argument throws inside the try and yields UNKNOWN, as does any code
         * that matches no constant.
         */
        public static NotificationKind valueOf(Integer kind) {
            try {
                // Linear scan in declaration order; values() returns a fresh array on each call.
                // For kind 17 the loop stops at COMMUNITY_APPLICANT_APPROVED.
                for (NotificationKind k : values()) {
                    // The comparison unboxes kind, so an Integer argument matches by numeric
                    // value, not by object identity; an argument of 29 returns NEW_MESSAGE.
                    if (k.intValue == kind) {
                        return k;
                    }
                }
                return UNKNOWN;
            } catch (Exception e) {
                return UNKNOWN;
            }
        }
    }

	public boolean isRead() {
		return read;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void ignore(String tenantId) {
	}

	public NotificationKind getKind() {
		return kind;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setDate(DateTime date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Accepts null, and getKind then returns null rather than UNKNOWN, because only
	 * valueOf(Integer) substitutes UNKNOWN.
	 */
	public void setKind(NotificationKind kind) {
		this.kind = kind;
	}

	public Notification getDetails() {
		return details;
	}

	public void setDetails(Notification details) {
		this.details = details;
	}
}
