/*
 * Serializable donor record exchanged with donors/me, holding blood group, decline reason, due
 * date, status and user id behind plain getters and setters.
 */
package com.quaneto.i.d.donor;

import com.google.gson.annotations.SerializedName;
import com.quaneto.k.z.donation.BloodGroup;

import java.io.Serializable;

import org.joda.time.DateTime;

public class DonorModel implements Serializable {
    private BloodGroup bloodGroup;
    private String declineReason;
    private DateTime dueDate;
    /**
     * Stays null when the payload has no status, and DonorMapper passes that null through.
     */
    private DonorStatus status;
    private String userId;

    public void setBloodGroup(BloodGroup bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public BloodGroup getBloodGroup() {
        return bloodGroup;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public DateTime getDueDate() {
        return dueDate;
    }

    public DonorStatus getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDueDate(DateTime dueDate) {
        this.dueDate = dueDate;
    }

    public void setStatus(DonorStatus status) {
        this.status = status;
    }

    /**
     * With Gson, each status is written and read as the digit string in its annotation, so AGREED
     * travels as "1"; DonorMapper also depends on these constant names matching
     * Donation.DonationStatus.
     */
    public enum DonorStatus {
        @SerializedName("0") UNDEFINED,
        @SerializedName("1") AGREED,
        @SerializedName("2") DECLINED,
        @SerializedName("3") SKIPPED
    }
}
