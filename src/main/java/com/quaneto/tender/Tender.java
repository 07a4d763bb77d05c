/*
 * Holds one tender as returned by TenderApi.getTender and inside TenderSearchResponse, filled by
 * Gson from JSON. The status comes from the JSON key statusEnum. Offers arrive wrapped in a nested
 * page object, and getOffers unwraps its data list. Apart from setId, the type only exposes
 * getters, so its values come from parsing rather than from callers.
 */
package com.quaneto.tender;

import com.google.gson.annotations.SerializedName;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.permission.PermissionNode;
import com.quaneto.attachment.Attachment;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Tender implements Serializable {
    private List<Attachment> attachments;
    private UserProfile author;
    private Attachment cover;
    private DateTime endDate;
    private List<String> links;
    private Address2 location;
    private String description;
    private String id;
    private String name;
    private OfferPage offers;
    private Organization organization;
    private PermissionNode permissions;
    private Double price;
    /**
     * Mapped from statusEnum, with each TenderStatus constant matched to the server string by
     * name.
     */
    @SerializedName("statusEnum")
    private TenderStatus status;
    private String tenderType;
    private boolean isFavorite;
    public boolean isAbuseReported;
    public boolean isAbuseReportedByUser;

    /**
     * Mirrors the nested offers object in the JSON, where the list sits under data next to a
     * count. It is Serializable so that a serialized Tender can include it.
     */
    static class OfferPage implements Serializable {
        int count;

        @SerializedName("data")
        List<Offer> offers;

        List<Offer> getOffers() {
            return offers;
        }
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public UserProfile getAuthor() {
        return author;
    }

    public Attachment getCover() {
        return cover;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public List<String> getLinks() {
        return links;
    }

    public Address2 getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the page's data list directly, so the nested offers object must have been present in
     * the JSON or this throws NullPointerException. The list itself is still null if data was
     * absent.
     */
    public List<Offer> getOffers() {
        return offers.getOffers();
    }

    public Organization getOrganization() {
        return organization;
    }

    public PermissionNode getPermissions() {
        return permissions;
    }

    public Double getPrice() {
        return price;
    }

    public TenderStatus getStatus() {
        return status;
    }

    public String getTenderType() {
        return tenderType;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isAbuseReported() {
        return isAbuseReported;
    }

    public boolean isAbuseReportedByUser() {
        return isAbuseReportedByUser;
    }
}
