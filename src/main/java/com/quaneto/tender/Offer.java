/*
 * Holds one offer made against a tender, as parsed from and sent back to the tender API through
 * Gson and Retrofit. TenderRepositoryImpl receives it from getOffer and updateOffer, and sends it
 * as the request body of applyForTender and updateOffer. The status is read from the JSON key
 * statusEnum into OfferStatus. Implementing Serializable lets an Offer be written out with Java
 * serialization, which needs every non-transient field's type to be serializable as well.
 */
package com.quaneto.tender;

import com.google.gson.annotations.SerializedName;
import com.quaneto.orm.feed.Member;
import com.quaneto.attachment.Attachment;
import com.quaneto.organization.Organization;
import com.quaneto.model3.PhoneNumber;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Offer implements Serializable {
    private List<Attachment> attachments;
    private Member author;
    private DateTime date;
    private String description;
    private String email;
    private String id;
    private String name;
    private Tender tender;

    private PhoneNumber phoneFormatted;

    /**
     * Gson binds this to the JSON key statusEnum rather than status, and matches the incoming
     * string to an OfferStatus constant by its name.
     */
    @SerializedName("statusEnum")
    private OfferStatus status;
    private DateTime updatedDate;
    private Organization organization;
    private String organizationId;
    private List<String> links;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public DateTime getDate() {
        return date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getLinks() {
        return links;
    }

    public Organization getOrganization() {
        return organization;
    }

    public PhoneNumber getPhoneFormatted() {
        return phoneFormatted;
    }

    /**
     * The five constant names are the same strings that OfferStatusFilter in TenderRepositoryImpl
     * sends as query values, though the two enums are not linked in code.
     */
    public enum OfferStatus {
        OPEN,
        DETAILS_DISCOVERED,
        APPROVED,
        DECLINED,
        CANCELED
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public OfferStatus getStatus() {
        return status;
    }

    public Tender getTender() {
        return tender;
    }

    public DateTime getUpdatedDate() {
        return updatedDate;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * TenderRepositoryImpl.updateOffer reads this id for the request path, so it must be set
     * before an update.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPhoneFormatted(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }
}
