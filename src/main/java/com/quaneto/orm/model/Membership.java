/*
 * Holds a user's membership record: plan, card, dates, days left and status. Some fields are
 * public and read directly, others only through getters.
 */
package com.quaneto.orm.model;

import com.google.gson.annotations.SerializedName;

import com.quaneto.enums.MembershipStatus;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Membership implements Serializable {
    String cardId;
    /**
     * Primitive, so it reads as 0 when absent.
     */
    private int daysLeft;
    public DateTime endDate;
    private boolean lifetime;
    private String membershipPlanId;
    private String membershipPlanName;
    public String name;
    public DateTime startDate;

    /**
     * Gson reads the status from either the JSON key userMembershipStatus or status, and writes it
     * under userMembershipStatus.
     */
    @SerializedName(alternate =  "status", value = "userMembershipStatus")
    private MembershipStatus userMembershipStatus;

    public String getCardId() {
        return this.cardId;
    }

    public int getDaysLeft() {
        return this.daysLeft;
    }

    public DateTime getEndDate() {
        return this.endDate;
    }

    public String getMembershipPlanId() {
        return this.membershipPlanId;
    }

    public String getMembershipPlanName() {
        return this.membershipPlanName;
    }

    public DateTime getStartDate() {
        return this.startDate;
    }

    public MembershipStatus getUserMembershipStatus() {
        return this.userMembershipStatus;
    }
}
