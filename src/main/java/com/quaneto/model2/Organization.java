/*
 * Holds one organization's data as a serializable value, with a nested Profile for keywords,
 * categories and ranges. Every field is a boxed type or an object, so any of them is null when
 * never set or absent from the parsed data.
 */
package com.quaneto.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Organization implements Serializable {

    private String name;

    /**
     * Gson fills this enum from the JSON key "id", not "type", matching the value against the
     * serialized names in OrganizationType.
     */
    @SerializedName("id")
    private OrganizationType type;

    private Long foundedYear;
    private Integer memberCount;
    private Integer rank;
    private Boolean verified;
    private Boolean active;
    private Profile profile;

    public void setType(OrganizationType type) {
        this.type = type;
    }

    public Profile getProfile() {
        return profile;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * Returns the Boolean itself, so a caller that unboxes it must handle null.
     */
    public Boolean isVerified() {
        return verified;
    }

    public Boolean isActive() {
        return active;
    }

    public OrganizationType getType() {
        return type;
    }

    public Long getFoundedYear() {
        return foundedYear;
    }

    public String getName() {
        return name;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setFoundedYear(Long foundedYear) {
        this.foundedYear = foundedYear;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
