/*
 * Holds one membership record read from JSON by Gson, each field bound to the key named in its
 * @SerializedName. The class has no setters, so its values come from deserialization, and the
 * getters return them unchanged, with null for any object field whose key was absent.
 */
package com.quaneto.usecase.model.membership;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class Membership {

    @SerializedName("active")
    private boolean active;

    @SerializedName("status")
    private MembershipStatus status;

    @SerializedName("daysLeft")
    private int daysLeft;

    @SerializedName("cardId")
    private String cardId;

    @SerializedName("membershipPlanId")
    private String membershipPlanId;

    @SerializedName("membershipPlanName")
    private String membershipPlanName;

    @SerializedName("details")
    private ProfileDetails details;

    @SerializedName("startDate")
    private DateTime startDate;

    @SerializedName("endDate")
    private DateTime endDate;

    public String getCardId() {
        return cardId;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getMembershipPlanId() {
        return membershipPlanId;
    }

    public String getMembershipPlanName() {
        return membershipPlanName;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public MembershipStatus getStatus() {
        return status;
    }

    /**
     * Status arrives as a code string: "0" reads as ACTIVE, "1" as IS_ABOUT_TO_EXPIRED, "2" as
     * EXPIRED and "3" as ORDERED, and writing uses the same codes.
     */
    public enum MembershipStatus {
        @SerializedName("0")
        ACTIVE,
        @SerializedName("1")
        IS_ABOUT_TO_EXPIRED,
        @SerializedName("2")
        EXPIRED,
        @SerializedName("3")
        ORDERED,
    }
}
