/*
 * Entity subtype describing one card under a subscription plan. It holds plan and card ids, a
 * CardStatus, an expiry date, a decline reason, a QR code image string, an EntityType and a
 * PlayerProfile kept as formData. Several getters return the same field under two names: getCardId
 * and getCardNumber, getFormData and getPlayer, getExpiration and getExpirationDate, getType and
 * getEntityType.
 */
package com.quaneto.orm.model;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Membership card
 */
public class MembershipCard extends Entity<MembershipCard> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String planId;
    private String cardId;
    private CardStatus status;
    private Date expiration;
    private String declineReason;
    private PlayerProfile formData;
    /**
     * Read from the JSON key plan; getLicensePlan and getPlan both return it.
     */
    @SerializedName("plan")
    private SubscriptionPlan licensePlan;
    private String qrCodeImage;
    private EntityType type;

    public String getCardId() {
        return cardId;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public Date getExpiration() {
        return expiration;
    }

    public PlayerProfile getFormData() {
        return formData;
    }

    public SubscriptionPlan getLicensePlan() {
        return licensePlan;
    }

    // The names the scanner screen reads the same card by.
    public SubscriptionPlan getPlan() {
        return licensePlan;
    }

    public PlayerProfile getPlayer() {
        return formData;
    }

    public String getCardNumber() {
        return cardId;
    }

    public Date getExpirationDate() {
        return expiration;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public CardStatus getStatus() {
        return status;
    }

    public EntityType getType() {
        return type;
    }

    public EntityType getEntityType() {
        return type;
    }

    public enum CardStatus {
        UNKNOWN,
        PENDING,
        APPROVED,
        ACTIVE,
        DECLINED
    }
}
