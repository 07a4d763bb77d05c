/*
 * Holds one organization as the REST layer sends and receives it, covering identity, type,
 * descriptive text, images, contact details, social links and location. OrganizationMapper copies
 * it to and from the domain Organization field by field. The accessors store and return values as
 * they are, with no checks or defaults.
 */
package com.quaneto.i.d.organization;

import com.quaneto.organization.OrganizationType;
import com.quaneto.orm.model.Address2;

/**
 * POJO for organization data from server.
 */

public class OrganizationDto {
    /**
     * Server identifier, used as the path value when one organization is fetched.
     */
    private String id;
    private String name;
    /**
     * Enum type that OrganizationMapper copies in both directions.
     */
    private OrganizationType type;

    private boolean isMember;

    private String about;
    private String businessInterest;
    private String industry;
    private String lineOfBusiness;
    private String logo;
    private String coverImage;

    /**
     * The URL, email, phone and fax fields are kept as plain strings and never validated here.
     */
    private String webPageUrl;
    private String email;
    private String phone;
    private String fax;

    /**
     * Social links are carried through the mapper unchanged.
     */
    private String facebookUrl;
    private String twitterUrl;
    private String linkedInUrl;

    /**
     * Address object rather than a string, passed to the domain model as the same reference.
     */
    private Address2 location;
    /**
     * Starts as an empty array, not null.
     */
    private String[] features = new String[0]; //org features

    /**
     * Returns null until a setter or a deserialized response fills the field.
     */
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

    /**
     * The logo and name setters take their values as given, with no null or blank checks.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(final String pName) {
        this.name = pName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setWebPageUrl(final String pWebPageUrl) {
        this.webPageUrl = pWebPageUrl;
    }

    public OrganizationType getType() {
        return type;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    /**
     * Defaults to false when the source data does not set it.
     */
    public boolean isMember() {
        return isMember;
    }

    public void setAbout(final String pAbout) {
        this.about = pAbout;
    }

    public void setBusinessInterest(final String pBusinessInterest) {
        this.businessInterest = pBusinessInterest;
    }

    public void setCoverImage(final String pCoverImage) {
        this.coverImage = pCoverImage;
    }

    public void setEmail(final String pEmail) {
        this.email = pEmail;
    }

    public void setFacebookUrl(final String pFacebookUrl) {
        this.facebookUrl = pFacebookUrl;
    }

    public void setFax(final String pFax) {
        this.fax = pFax;
    }

    public void setId(final String pId) {
        this.id = pId;
    }

    public void setIndustry(final String pIndustry) {
        this.industry = pIndustry;
    }

    public void setLineOfBusiness(final String pLineOfBusiness) {
        this.lineOfBusiness = pLineOfBusiness;
    }

    public void setLinkedInUrl(final String pLinkedInUrl) {
        this.linkedInUrl = pLinkedInUrl;
    }

    /**
     * May return null if the response had no location.
     */
    public com.quaneto.orm.model.Address2 getLocation() {
        return this.location;
    }

    public String getLogo() {
        return logo;
    }

    public void setPhone(final String pPhone) {
        this.phone = pPhone;
    }

    public void setTwitterUrl(final String pTwitterUrl) {
        this.twitterUrl = pTwitterUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setLocation(final com.quaneto.orm.model.Address2 pAddress) {
        this.location = pAddress;
    }

    public void setType(final OrganizationType pType) {
        this.type = pType;
    }

}
