/*
 * Gson-mapped membership plan as received from the memberships endpoint, serializable so it can be
 * passed as a whole. Every field uses a wrapper type, so a value missing from the JSON stays null
 * instead of becoming zero or false. The JSON id field is read into planType through the enum's
 * serialized names.
 */
package com.quaneto.i.d.membership2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MembershipPlan implements Serializable {

    /**
     * Gson matches the JSON key id to this field, and the constants below decide which id values
     * are recognised. An id that matches no serialized name leaves the field null.
     */
    @SerializedName("id")
    private PlanType planType;
    private String name;
    private Integer type;
    private MembershipBenefits benefits;
    private Long price;
    private Boolean featured;
    private Integer durationDays;
    private Boolean lifetime;


    /**
     * Constants are matched to JSON by their serialized names, but MembershipMapper converts them
     * by ordinal. Inserting or reordering constants therefore changes the mapped OrganizationType
     * even when the names stay the same.
     */
    public enum PlanType {
        @SerializedName("29") UNKNOWN,
        @SerializedName("30") FAMILY,
        @SerializedName("31") INDIVIDUAL,
        @SerializedName("32") SCHOOLS,
        @SerializedName("33") CORPORATE,
        @SerializedName("34") RESIDENTIAL_ESTATES,
        @SerializedName("36") ELIMU_RESCUE,
    }

    public void setPlanType(PlanType planType) {
        this.planType = planType;
    }

    public MembershipBenefits getBenefits() {
        return benefits;
    }

    public Integer getDurationDays() {
        return durationDays;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Boolean getLifetime() {
        return lifetime;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public Long getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setBenefits(MembershipBenefits benefits) {
        this.benefits = benefits;
    }

    public void setLifetime(Boolean lifetime) {
        this.lifetime = lifetime;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setDurationDays(Integer durationDays) {
        this.durationDays = durationDays;
    }
}
