/*
 * Serializable data holder for an organization's profile: contact details, social links, images,
 * location, type and membership, each exposed through a plain getter and setter. Identity rests on
 * the id field alone. equals and hashCode treat two instances with the same id as one organization
 * whatever their other fields, and two instances with null ids as equal. Because the id is
 * mutable, changing it while the object sits in a hash-based collection leaves it filed under its
 * old hash.
 */
package com.quaneto.organization;

import com.quaneto.orm.model.Address2;

import java.io.Serializable;

public class Organization implements Serializable {
    private String about;
    private String businessInterest;
    private String coverImage;
    private String email;
    private String facebookUrl;
    private String fax;
    private String id;
    private String industry;
    /**
     * Boolean property read through isMember() and written through setMember(), following the bean
     * naming for boolean flags.
     */
    private boolean isMember;
    private String lineOfBusiness;
    private String linkedInUrl;
    /**
     * Address type from the ORM model package; toString prints it through its own toString.
     */
    private Address2 location;
    private String logo;
    private String name;
    private String phone;
    private String twitterUrl;
    /**
     * One of the OrganizationType constants, or null until setType is called.
     */
    private OrganizationType type;
    private String webPageUrl;

    public String getAbout() {
        return about;
    }

    public String getBusinessInterest() {
        return businessInterest;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getFax() {
        return fax;
    }

    public String getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLineOfBusiness() {
        return lineOfBusiness;
    }

    public String getLinkedInUrl() {
        return linkedInUrl;
    }

    public Address2 getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public OrganizationType getType() {
        return type;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    @Override
    public String toString() {
        // Prints only location, logo, about, line of business, industry, business interest, name
        // and id. Contact fields, social links, cover image, type and membership are left out.
        // Logo is printed without quotes, unlike the other strings.
        return "Organization{" +
                "location=" + location +
                ", logo=" + logo +
                ", about='" + about + '\'' +
                ", lineOfBusiness='" + lineOfBusiness + '\'' +
                ", industry='" + industry + '\'' +
                ", businessInterest='" + businessInterest + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes rather than using instanceof, so a subclass instance
        // never equals an Organization even with the same id; this keeps equals symmetric.
        if (o == null || Organization.class != o.getClass()) return false;

        Organization that = (Organization) o;

        // Equal when the ids match, including when both are null; no other field takes part.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing the id alone, with 0 for a null id, so all id-less instances
        // share one hash.
        return id != null ? id.hashCode() : 0;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setBusinessInterest(String businessInterest) {
        this.businessInterest = businessInterest;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLineOfBusiness(String lineOfBusiness) {
        this.lineOfBusiness = lineOfBusiness;
    }

    public void setLinkedInUrl(String linkedInUrl) {
        this.linkedInUrl = linkedInUrl;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public void setType(OrganizationType type) {
        this.type = type;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
