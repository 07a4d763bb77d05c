/*
 * Holds an organization record decoded from JSON by Gson and exposes it to feed and map code
 * through the Searchable, Listing and Comparable contracts. Most members are plain accessors. A
 * few derive values: getPosition builds a map coordinate from the address, the donation accessors
 * read fields of the donation template and fall back to empty strings, and compareTo orders by a
 * normalized name. Fields marked with SerializedName use a JSON key that differs from the field
 * name. hasValidLocation checks what getPosition needs, so it belongs before any getPosition call.
 */
package com.quaneto.orm.feed;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import com.quaneto.attachment.Attachment;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.entity.AppInfo;
import com.quaneto.listing.Listing;
import com.quaneto.model.Entity;
import com.quaneto.organization.OrganizationType;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.ApprovalDetails;
import com.quaneto.orm.model.BroadcastTemplate;
import com.quaneto.orm.model.Features;
import com.quaneto.orm.model.Link;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.orm.model.Notification;
import com.quaneto.orm.model.PromoContent;
import com.quaneto.orm.model.ScriptSource;
import com.quaneto.orm.model.Searchable;
import com.quaneto.orm.model.TextContent;
import com.quaneto.orm.model.TrainingLevels;
import com.quaneto.orm.model.Visibility2;
import com.quaneto.permission.PermissionNode;

import java.io.Serializable;
import java.util.List;

public class Organization extends Entity<Organization> implements Searchable, Listing, Comparable<Organization>, Serializable {

    /**
     * Fixed so Java serialization keeps accepting streams written by compatible shapes of this
     * class; changing it makes deserialization of earlier streams fail.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Matches a run of one or more characters that are neither Unicode letters nor decimal digits;
     * compareTo deletes every such run, so spaces, punctuation and symbols never affect ordering.
     */
    private static final String replaceNonWordRegex = "[^\\p{L}\\p{Nd}]+";

    private PermissionNode uiActions;
    private PermissionNode permissions;

    private String name;
    private String industry;
    private String about;
    private Link botCareerAssistanceMetadata;
    private Link botEntertainmentMetadata;
    private Link botFirstAidMetadata;
    private Link botGiveBloodMetadata;
    private Link botIsportFanMetadata;
    private Link botMicroLendingMetadata;
    private Link botOrientationMetadata;
    private String lineOfBusiness;
    private String logoRtg;
    private Address2 location;
    private List<AppInfo> apps;
    private Notification companyRegistrationMetaData;
    private Features marketMetaData;
    private BroadcastTemplate donationMetaData;
    private String[] links;
    private String businessInterest;
    private ApprovalDetails volunteeringDetails;
    private String parentId;
    private String[] businessTags;
    private String logo;
    private ScriptSource forPressMetaData;
    private PromoContent expatsMetaData;
    private Attachment[] attachments;
    private TrainingLevels    trainingCategory          ;
    private Long createdDate;
    private String email;
    private List<MembershipCard> enrollments;
    private String facebookUrl;
    private String fax;
    private List<Integer> features;
    private String linkedInUrl;
    private String phone;
    private TextContent projectMetaData;
    private String shortName;
    private String twitterUrl;
    private OrganizationType type;


    /**
     * Sets only the id inherited from Entity; every other field keeps its default, and
     * disableUnfollow stays true.
     */
    public Organization(String id) {
        this.id = id;
    }

    /**
     * Because a no-arg constructor exists, Gson can build instances through it, so field
     * initializers such as disableUnfollow = true run before JSON values are applied.
     */
    public Organization() {}

    @Override
    public String getDescription() {
        // The listing description is the industry text, not the about text.
        return industry;
    }

    @Override
    public String getSnippet() {
        // Snippet and title are always null for organizations, so getName is the only label
        // offered through these overrides.
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LatLng getPosition() {
        // Element 0 of the coordinate array is passed as the LatLng latitude and element 1 as the
        // longitude. A null location throws here, and each call builds a new LatLng.
        return new LatLng(location.getCoordinates()[0], location.getCoordinates()[1]);
    }

    @Override
    public FeedItem2 getItem() {
        // Returns a new FeedItem2 wrapping this instance on every call; nothing is cached.
        return new FeedItem2(this);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Gson reads and writes this field under the JSON key "state".
     */
    @SerializedName(value = "state")
    private Visibility2 organizationState;

    /**
     * Carried in JSON as "webPageUrl".
     */
    @SerializedName(value = "webPageUrl")
    private String websiteUrl ;

    /**
     * Carried in JSON as "coverImage"; setCover and getCover work on this field.
     */
    @SerializedName(value = "coverImage")
    private String cover;

    /**
     * Carried in JSON as "chatBotsMetadata".
     */
    @SerializedName(value = "chatBotsMetadata")
    private List<ConfigurationOption> chatBotConfigurations;

    /**
     * Carried in JSON as "follows"; setFollowing changes only this local value.
     */
    @SerializedName(value = "follows")
    private boolean isFollowing;

    /**
     * Member count, carried in JSON as "userCount"; it defaults to 0 when the key is absent.
     */
    @SerializedName(value = "userCount")
    private int users;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    private boolean isCurrentUserRecruiter;
    private boolean isMember;
    /**
     * Starts true and stays true unless JSON supplies a false value, because this class has no
     * setter for it.
     */
    private boolean disableUnfollow = true;

    public String getAbout() {
        return about;
    }

    public List<AppInfo> getApps() {
        return apps;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

    public Link getBotCareerAssistanceMetadata() {
        return botCareerAssistanceMetadata;
    }

    public Link getBotEntertainmentMetadata() {
        return botEntertainmentMetadata;
    }

    public Link getBotFirstAidMetadata() {
        return botFirstAidMetadata;
    }

    public Link getBotGiveBloodMetadata() {
        return botGiveBloodMetadata;
    }

    public Link getBotIsportFanMetadata() {
        return botIsportFanMetadata;
    }

    public Link getBotMicroLendingMetadata() {
        return botMicroLendingMetadata;
    }

    public Link getBotOrientationMetadata() {
        return botOrientationMetadata;
    }

    public String getBusinessInterest() {
        return businessInterest;
    }

    public String[] getBusinessTags() {
        return businessTags;
    }

    public List<ConfigurationOption> getChatBotConfigurations() {
        return chatBotConfigurations;
    }

    public Notification getCompanyRegistrationMetaData() {
        return companyRegistrationMetaData;
    }

    public BroadcastTemplate getDonationMetaData() {
        return donationMetaData;
    }

    /**
     * Each donation accessor returns an empty string when donationMetaData is null. Otherwise it
     * reads one template field: summary comes from the intro body, goal from the intro logo,
     * details from the intro head and currency from the outro body.
     */
    public String getDonationSummary() {
        if (donationMetaData == null)
            return "";
        else
            return donationMetaData.getIntroBody();
    }

    public String getDonationGoal() {
        if (donationMetaData == null)
            return "";
        else
            return donationMetaData.getIntroLogo();
    }

    public String getDonationDetails() {
        if (donationMetaData == null)
            return "";
        else
            return donationMetaData.getIntroHead();
    }

    public String getDonationCurrency() {
        if (donationMetaData == null)
            return "";
        else
            return donationMetaData.getOutroBody();
    }

    // Compares names case-insensitively, ignoring anything but letters and digits
    @Override
    public int compareTo(Organization other) {
        // A null other, or another organization with no name, sorts this one after it. Two
        // organizations with no name compare as 0.
        if(other==null)
            return 1;
        if(this.name==null || other.name==null)
            return this.name==null ? (other.name==null ? 0 : -1) : 1;
        // Example: "A-Team" and "ateam" reduce to "ATeam" and "ateam", and compareToIgnoreCase
        // then returns 0, so the two sort as equal.
        String currentName = this.name.replaceAll(replaceNonWordRegex, "");
        String otherName = other.name.replaceAll(replaceNonWordRegex, "");
        // Digits survive the stripping and compare as characters, so "Org 10" sorts before "Org
        // 9".
        return currentName.compareToIgnoreCase(otherName);
    }





    public String getCover() {
        return cover;
    }



    public String getEmail() {
        return email;
    }

    public List<MembershipCard> getEnrollments() {
        return enrollments;
    }

    public PromoContent getExpatsMetaData() {
        return expatsMetaData;
    }

    public String getFax() {
        return fax;
    }

    public ScriptSource getForPressMetaData() {
        return forPressMetaData;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLineOfBusiness() {
        return lineOfBusiness;
    }

    public String[] getLinks() {
        return links;
    }

    public Address2 getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoRtg() {
        return logoRtg;
    }

    public Features getMarketMetaData() {
        return marketMetaData;
    }

    public Visibility2 getOrganizationState() {
        return organizationState;
    }



    public String getParentId() {
        return parentId;
    }

    public PermissionNode getPermissions() {
        return permissions;
    }

    public String getPhone() {
        return phone;
    }

    public TextContent getProjectMetaData() {
        return projectMetaData;
    }

    public String getShortName() {
        return shortName;
    }

    public TrainingLevels getTrainingCategory() {
        return trainingCategory;
    }

    public PermissionNode getUiActions() {
        return uiActions;
    }

    public int getUsers() {
        return users;
    }

    public ApprovalDetails getVolunteeringDetails() {
        return volunteeringDetails;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public boolean hasValidLocation() {
        // Guards getPosition: true only when a location is set and that location reports
        // coordinates.
        return location!=null && location.hasCoordinates();
    }

    public boolean isCurrentUserRecruiter() {
        return isCurrentUserRecruiter;
    }

    public boolean isDisableUnfollow() {
        return disableUnfollow;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setBusinessInterest(String businessInterest) {
        this.businessInterest = businessInterest;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Updates only the local follow flag; nothing in this class sends the change anywhere.
     */
    public void setFollowing(boolean following) {
        this.isFollowing = following;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLineOfBusiness(String lineOfBusiness) {
        this.lineOfBusiness = lineOfBusiness;
    }

    public void setUiActions(PermissionNode uiActions) {
        this.uiActions = uiActions;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    /**
     * Overwrites the count that was decoded from "userCount".
     */
    public void setUsers(int users) {
        this.users = users;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through
     * getAttachments.
     */
    public void setAttachments(Attachment[] attachments) {
        this.attachments = attachments;
    }

    /**
     * Stores the caller's array reference in the same way as setAttachments.
     */
    public void setBusinessTags(String[] businessTags) {
        this.businessTags = businessTags;
    }

    public void setPermissions(PermissionNode permissions) {
        this.permissions = permissions;
    }

    public void setDonationMetaData(BroadcastTemplate donationMetaData) {
        this.donationMetaData = donationMetaData;
    }

    public void setTrainingCategory(TrainingLevels trainingCategory) {
        this.trainingCategory = trainingCategory;
    }
}
