/*
 * Notification kinds decoded by Gson from the numeric string codes in their annotations. The codes
 * are sparse, so ordinals do not match them: ANNOUNCEMENT is ordinal 8 but code "9". Any code
 * without a constant here, such as "8" or "12", deserializes to null rather than UNKNOWN. Code
 * that switches on the value must therefore check for null first.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum NotificationType {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    AMBULANCE_ON_THE_WAY,
    @SerializedName("2")
    AMBULANCE_CANCELED,
    @SerializedName("3")
    MPESA_PAYMENT_COMPLETED,
    @SerializedName("4")
    MPESA_PAYMENT_FAILED,
    @SerializedName("5")
    MEMBERSHIP_IS_ABOUT_TO_EXPIRE,
    @SerializedName("6")
    MEMBERSHIP_EXPIRED,
    @SerializedName("7")
    ORDER_DELIVERED,
    /**
     * Code "8" is skipped; from here on, ordinal and code differ.
     */
    @SerializedName("9")
    ANNOUNCEMENT,
    /**
     * Codes jump from "9" to "15"; "10" through "14" have no constant.
     */
    @SerializedName("15")
    COMMUNITY_APPLICANT_FOR_OWNER,
    @SerializedName("16")
    COMMUNITY_APPLICANT_FOR_MEMBER,
    @SerializedName("17")
    COMMUNITY_APPLICANT_APPROVED,
    /**
     * Codes "18" to "24" have no constant and would arrive as null.
     */
    @SerializedName("25")
    NEW_AMBULANCE_REQUEST,
    @SerializedName("26")
    NEW_AMBULANCE_REQUEST_FOR_STAFF,
    @SerializedName("27")
    AMBULANCE_REQUEST_DENIED,
    @SerializedName("28")
    AMBULANCE_CANCELLED_STAFF,
    @SerializedName("29")
    NEW_MESSAGE,
    @SerializedName("30")
    EMERGENCY,
    @SerializedName("31")
    NEW_EVENT,
    @SerializedName("32")
    AMBULANCE_CANCELLED_CALLER,
    @SerializedName("33")
    EVENT_SUGGESTION,
    @SerializedName("35")
    AMBULANCE_ARRIVED,
    @SerializedName("36")
    NEW_POST,
    @SerializedName("41")
    COMMUNITY_APPLICANT_DECLINED,
    @SerializedName("42")
    COMMUNITY_INVITATION,
    @SerializedName("43")
    COMMUNITY_INVITATION_ACCEPTED,
    @SerializedName("44")
    COMMUNITY_INVITATION_DECLINED,
    @SerializedName("46")
    POLL_NOTIFICATION,
    @SerializedName("47")
    USER_COMMENT,
    @SerializedName("48")
    ORG_ADMIN_JOIN_NEW_USER_MESSAGE,
    @SerializedName("49")
    VOLUNTEER_REQUEST_APPROVED,
    @SerializedName("50")
    VOLUNTEER_REQUEST_DECLINE,
    @SerializedName("51")
    LICENSE_REQUEST,
    @SerializedName("52")
    LICENSE_REQUEST_APPROVED,
    @SerializedName("53")
    LICENSE_REQUEST_DECLINED,
    @SerializedName("61")
    POSITION_ENTITY_SHARED_WITH_USER,
    @SerializedName("64")
    OFFER_STATE_CHANGED,
    @SerializedName("65")
    EMERGENCY_ALERT_COMMENT,
    @SerializedName("66")
    COUPON_SOLD_OUT,
    @SerializedName("67")
    COUPON_EXPIRED,
    @SerializedName("70")
    PREORDER_CHECKOUT,
    @SerializedName("71")
    ABUSE_REPORTED_FOR_BASE_ENTITY,
    @SerializedName("72")
    ABUSE_REPORTED_FOR_GROUP,
    @SerializedName("73")
    ABUSE_REPORTED_FOR_COMMENT,
    /**
     * This constant is spelled LICENCE while the neighbouring ones use LICENSE; references must
     * use this exact spelling.
     */
    @SerializedName("74")
    LICENCE_ACTIVE,
    @SerializedName("75")
    LICENSE_ACTIVE_FOR_ADMIN,
    @SerializedName("76")
    LICENSE_DECLINED_APPLICATION_FOR_ADMIN,
    @SerializedName("77")
    LICENSE_PROCEED_TO_PAYMENT_FOR_ADMIN,
    @SerializedName("78")
    LICENSE_DECLINED_PAYMENT_FOR_ADMIN,
    @SerializedName("79")
    CHANGE_GROUP_OWNER_FOR_OLD_OWNER,
    /**
     * Appending constants after this one keeps existing ordinals, although the JSON depends only
     * on the codes.
     */
    @SerializedName("80")
    CHANGE_GROUP_OWNER_FOR_NEW_OWNER

}
