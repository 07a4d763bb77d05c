/*
 * Immutable membership plan in the shape the memberships endpoints return; MembershipPlanMapper
 * converts it to and from MembershipOffer field by field.
 */
package com.quaneto.membership;

import com.google.gson.annotations.SerializedName;

public final class MembershipPlan {

  /**
   * Gson sets these final fields by reflection when parsing. The constructor is used by
   * MembershipPlanMapper.toData.
   */
  @SerializedName("id") private final String id;

  @SerializedName("name") private final String name;

  @SerializedName("benefits") private final String[] benefits;

  /**
   * Price and type are plain longs with no unit or code table in this class; they pass unchanged
   * to MembershipOffer.
   */
  @SerializedName("price") private final long price;

  @SerializedName("type") private final long type;

  @SerializedName("featured") private final boolean featured;

  @SerializedName("durationDays") private final long durationDays;

  /**
   * lifetime is stored separately from durationDays; nothing here ties the two together.
   */
  @SerializedName("lifetime") private final boolean lifetime;

  public MembershipPlan(String id, String name, String[] benefits, long price, long type,
      boolean featured, long durationDays, boolean lifetime) {
    this.id = id;
    this.name = name;
    // Keeps the caller's benefits array without copying, and getBenefits returns that same array,
    // so edits made through either reference are shared.
    this.benefits = benefits;
    this.price = price;
    this.type = type;
    this.featured = featured;
    this.durationDays = durationDays;
    this.lifetime = lifetime;
  }

  public String[] getBenefits() {
    return benefits;
  }

  public long getDurationDays() {
    return durationDays;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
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

  public boolean isLifetime() {
    return lifetime;
  }
}
