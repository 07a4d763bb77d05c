/*
 * Serializable record of one blood donation: id, creation time, note, status and blood group. Each
 * constructor fills only some fields, so the others stay null until a setter runs.
 */
package com.quaneto.k.z.donation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Blood donation detail data structure
 */

public class Donation implements Serializable{

    /**
     * Has no setter, so only the BloodGroup constructor fills it; donations built from a status
     * leave it null.
     */
    private BloodGroup type;

    /**
     * Gson maps each status to a numeric string; for example, AGREED becomes "1".
     */
    public enum DonationStatus {
        @SerializedName("0")
        UNDEFINED,
        @SerializedName("1")
        AGREED,
        @SerializedName("2")
        DECLINED,
        @SerializedName("3")
        SKIPPED;
    }

    private String id;
    private DateTime createdAt;
    private String note;
    private DonationStatus status;

    /**
     * Status-only constructor; id, type, note and createdAt stay null.
     */
    public Donation(DonationStatus status) {
        this.status = status;
    }

    public Donation(BloodGroup group) {
        this.type = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BloodGroup getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DonationStatus getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }


    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(DonationStatus status) {
        this.status = status;
    }

    public Donation(String id, DonationStatus status) {
        this.status = status;
        this.id = id;
    }
}
