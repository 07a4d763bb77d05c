/*
 * Immutable description of one plan: every field is final and set only by the constructor. price,
 * type and durationDays are longs whose units this class does not fix, and lifetime is a separate
 * flag that nothing here ties to durationDays.
 */
package com.quaneto.k.z.list;

/**
 * A membership plan as the app shows it: price, benefits and how long it lasts.
 */
public class MembershipOffer {
    private final String id;
    private final String name;
    private final String[] benefits;
    private final long price;
    private final long type;
    private final boolean featured;
    private final long durationDays;
    private final boolean lifetime;

    public MembershipOffer(String id, String name, String[] benefits, long price, long type,
                           boolean featured, long durationDays, boolean lifetime) {
        this.id = id;
        this.name = name;
        this.benefits = benefits;
        this.price = price;
        this.type = type;
        this.featured = featured;
        this.durationDays = durationDays;
        this.lifetime = lifetime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes this offer's benefits for
     * every other holder.
     */
    public String[] getBenefits() {
        return benefits;
    }

    public long getPrice() {
        return price;
    }

    public long getType() {
        return type;
    }

    public boolean isFeatured() {
        return featured;
    }

    public long getDurationDays() {
        return durationDays;
    }

    public boolean isLifetime() {
        return lifetime;
    }
}
