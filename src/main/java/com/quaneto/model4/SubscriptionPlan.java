/*
 * A purchasable subscription plan whose display text, price, customer type and lifetime flag can
 * be refreshed after construction, sorted by ascending price. The constructor fixes the id, icon
 * and card backgrounds, and update later fills in the rest.
 */
package com.quaneto.model4;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;

import java.io.Serializable;

public class SubscriptionPlan extends Entity<SubscriptionPlan> implements Serializable, Comparable<SubscriptionPlan> {
    /**
     * Fixed so previously serialized plans still load after compatible field changes; change it
     * when the serialized form breaks.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until update runs, since the constructor never sets it.
     */
    private CustomerType type;
    private String title;
    private String subtitle;
    private String description;
    private boolean available = true;
    private int iconResId;
    private int price;
    private boolean lifetime;
    private int cardBackground, cardBackgroundExpired;

    public SubscriptionPlan(String id, int iconResId, String title, String subtitle, String description, int price, int cardBackground, int cardBackgroundExpired) {
        this.id = id;
        this.iconResId = iconResId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.price = price;
        this.cardBackground = cardBackground;
        this.cardBackgroundExpired = cardBackgroundExpired;
    }

    /**
     * Also sets available back to true, undoing any earlier setAvailable(false).
     */
    public void update(String title, String subtitle, String description, int price, int type, boolean lifetime) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.price = price;
        // The int is 1-based: 1 gives PERSONAL and 2 gives CORPORATE, matching the serialized
        // names. 0 or 3 throws ArrayIndexOutOfBoundsException.
        this.type = CustomerType.values()[type - 1];
        this.available = true;
        this.lifetime = lifetime;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getCardBackground() {
        return cardBackground;
    }

    /**
     * Returns the same field as getCardBackground.
     */
    public int getCardBackgroundRes() {
        return cardBackground;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getPrice() {
        return price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public CustomerType getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isLifetime() {
        return lifetime;
    }

    @Override
    public int compareTo(SubscriptionPlan another) {
        // Ascending by price: 500 against 1000 gives -1, and equal prices give 0.
        return this.price < another.price ? -1 : (this.price == another.price ? 0 : 1);
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public enum CustomerType {
        @SerializedName("1") PERSONAL,
        @SerializedName("2") CORPORATE
    }
}
