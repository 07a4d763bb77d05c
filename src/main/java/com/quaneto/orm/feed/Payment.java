/*
 * Models a payment for a listing, made with a given method and having a status and a type. Most
 * display getters pass through to entityDetails, and both constructors set it to an empty Listing,
 * so those getters get a value until setEntityDetails(null) is called. The JSON field names come
 * from @SerializedName, and the enum constants deserialize from the numeric strings "0" and up.
 */
package com.quaneto.orm.feed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.ShopCategory;
import com.quaneto.orm.model.Listing;

import java.util.Date;

import org.joda.time.DateTime;

public class Payment extends Entity<Payment> {
    private static final long serialVersionUID = 1L;

    @SerializedName("description")
    private String description;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("status")
    private PaymentStatus status;
    @SerializedName("entityDetails")
    private Listing entityDetails;
    @SerializedName("organization")
    private Organization organization;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("paymentDate")
    private DateTime paymentDate;
    @SerializedName("type")
    private PaymentType type;
    @SerializedName("paymentMethod")
    private PaymentMethod paymentMethod;
    @SerializedName("price")
    private Double price;
    private int transactionStatus;

    public Payment(String id, PaymentType type) {
        this.type = type;
        this.id = id;
        // An empty Listing here lets calls such as getName and getCover go to the Listing instead
        // of returning null at once.
        entityDetails = new Listing();
    }

    public Payment() {
        entityDetails = new Listing();
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * The declaration order matches the serialized numbers, so ordinal() equals the JSON number.
     * For example, MPESA is "2" and has ordinal 2. setPaymentMethod and getPaymentMethodOrdinal
     * depend on this.
     */
    public enum PaymentMethod {
        @SerializedName("0")
        UNKNOWN(""),
        @SerializedName("1")
        CREDITCARD_BRAINTREE("ID_CREDIT_CARD"),
        @SerializedName("2")
        MPESA("ID_MPESA"),
        @SerializedName("3")
        MTN_MONEY("ID_MTN"),
        /**
         * Has the same id as CREDITCARD_BRAINTREE, so getPaymentMethodId cannot tell the two
         * apart, while getPaymentMethodOrdinal can.
         */
        @SerializedName("4")
        CREDITCARD_BLUESNAP("ID_CREDIT_CARD"),
        @SerializedName("5")
        AIRTEL("ID_AIRTEL"),
        @SerializedName("6")
        ORANGE_FINTIER_MONEY("ID_ORANGE"),
        @SerializedName("7")
        MTN_FINTIER("ID_FINTIER_MTN"),
        @SerializedName("8")
        AIRTEL_FINTIER("ID_FINTIER_AIRTEL"),
        @SerializedName("9")
        CARD_FINTIER("ID_FINTIER_CARD");

        public String id;

        PaymentMethod(String id){
            this.id = id;
        }
    }

    /**
     * Each serialized number equals the constant's ordinal, from UNKNOWN "0" to PAYMENT_FAILED
     * "7".
     */
    public enum PaymentStatus {
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("1")
        NEW,
        @SerializedName("2")
        RESERVE,
        @SerializedName("3")
        PROCESSING,
        @SerializedName("4")
        RECEIVED,
        @SerializedName("5")
        SHIPPED,
        @SerializedName("6")
        DELIVERED,
        @SerializedName("7")
        PAYMENT_FAILED
    }

    public enum PaymentType {
        PURCHASE,
        DONATION
    }


    /**
     * @return the type of the entity that the user has paid for. If the entity type is unknown
     * the default is wallet.
     */
    public FeedType getEntityType() {
        if (entityDetails == null || entityDetails.getType() == null) {
            return FeedType.TYPE_WALLET;
        }
        return entityDetails.getType();
    }

    public PaymentType getType() {
        return type;
    }

    /**
     * True only when the listing's cover attachment has the VOD MimeType. It is false when there
     * is no listing or no cover.
     */
    public boolean hasVod() {
        if (entityDetails == null) {
            return false;
        }
        Attachment cover = entityDetails.getCover();
        return (cover != null && cover.getType() == MimeType.STREAMVIBE_VOD);
    }

    /**
     * The argument must be from 0 to values().length - 1, here 0 to 9. Any other value makes the
     * array index throw ArrayIndexOutOfBoundsException.
     */
    public void setPaymentMethod(int paymentMethodOrdinal) {
        paymentMethod = PaymentMethod.values()[paymentMethodOrdinal];
    }

    public Attachment getCover() {
        return entityDetails == null ? null : entityDetails.getCover();
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getDescription() {
        // Both null and "" give "", so callers never get null.
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        return description;
    }

    /**
     * Gets product name.
     */
    public String getName() {
        return entityDetails == null ? null : entityDetails.getName();
    }

    public Attachment[] getAttachments() {
        return entityDetails == null ? null : entityDetails.getAttachments();
    }

    public Member getOwnerMember() {
        return entityDetails != null ? entityDetails.getAuthor() : null;
    }

    public ShopCategory getEntityCategory() {
        return entityDetails == null ? null : entityDetails.getCategory();
    }

    /**
     * Gets payment date.
     * @return the date when payment was made by the user or null if it is not set.
     * If you require time then use {@link #getPaymentDateTime()}
     */
    public Date getPaymentDate() {
        return paymentDate != null ? paymentDate.toDate() : null;
    }

    public Listing getEntityDetails() {
        return entityDetails;
    }

    /**
     * Gets the url of the image (listing).
     * If image is not available then null is returned.
     * Returns thumbnail url if available else image url (original)
     */
    public String getImageUrl() {
        if (entityDetails == null) {
            return null;
        }
        Attachment image = entityDetails.getCover();
        if (image == null) {
            return null;
        }

        if (image.getThumbnail() != null) {
            return image.getThumbnail();
        } else {
            return image.getUrl();
        }
    }

    /**
     * Gets the url of the image (listing). If image is not availabel
     * then gets the image of the organization if available.
     * If organization image is not available then null is returned.
     */
    public String getDisplayImage() {
        String imageUrl = getImageUrl();
        if (imageUrl != null) {
            return imageUrl;
        }
        if (organization != null && organization.getLogo() != null) {
            return organization.getLogo();
        }
        return null;
    }

    public String[] getEntityLinks() {
        return entityDetails == null ? null : entityDetails.getLinks();
    }

    public Organization getOrganization() {
        return organization;
    }

    public DateTime getPaymentDateTime() {
        return paymentDate;
    }

    public String getPaymentMethodId() {
        // An unset method reads as UNKNOWN, whose id is "".
        return paymentMethod == null ? PaymentMethod.UNKNOWN.id : paymentMethod.id;
    }

    public int getPaymentMethodOrdinal() {
        return paymentMethod == null ? PaymentMethod.UNKNOWN.ordinal() : paymentMethod.ordinal();
    }

    public double getPrice() {
        // An unset price reads as 0.
        return price == null ? 0 : price;
    }

    public int getQuantity() {
        return quantity;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setStatus(PaymentStatus status) {
        this.status = status;
    }

    public void setPaymentDate(DateTime paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setType(PaymentType type) {
        this.type = type;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setEntityDetails(Listing entityDetails) {
        this.entityDetails = entityDetails;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }
}
