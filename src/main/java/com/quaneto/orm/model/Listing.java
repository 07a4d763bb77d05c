/*
 * Holds one listing's data, such as price, quantity, dates, media, links and seller details, and
 * exposes it only through getters, some of which return the same field under a second name. Boxed
 * fields stay nullable except quantity, which reads as zero when unset. Being Serializable, each
 * non-transient field type it holds must also be serializable for Java serialization of a listing
 * to succeed.
 */
package com.quaneto.orm.model;

import com.quaneto.attachment.Attachment;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.ShopCategory;
import com.quaneto.i.d.product.DiscountType;
import com.quaneto.orm.feed.Member;
import com.quaneto.utils.ArrayUtils2;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Listing implements Serializable {

    private Attachment[] attachments;

    private Member author;

    private ContactInfo sellerDetails;

    /**
     * Defaults to TYPE_UNKNOWN rather than null when no value is set.
     */
    private ShopCategory category = ShopCategory.TYPE_UNKNOWN;

    private Attachment cover;

    private DateTime date;

    private Double declaredDiscount;

    private String id;

    private String name;

    private Double declaredPrice;

    private DiscountType declaredDiscountType;

    private DateTime endDate;

    private String[] links;

    private Address2 location;

    /**
     * Primitive, so an unset price reads as 0.0, unlike declaredPrice, which stays null.
     */
    private double price;

    private Integer quantity;

    private FeedType type;

    private DateTime startDate;

    private String description;

    public Attachment[] getAttachments() {
        return attachments;
    }

    public Member getAuthor() {
        return author;
    }

    public ShopCategory getCategory() {
        return category;
    }

    public Attachment getCover() {
        return cover;
    }

    public DateTime getDate() {
        return date;
    }

    public Double getDeclaredDiscount() {
        return declaredDiscount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getDeclaredPrice() {
        return declaredPrice;
    }

    public DiscountType getDeclaredDiscountType() {
        return declaredDiscountType;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String[] getLinks() {
        return links;
    }

    public Address2 getLocation() {
        return location;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Unboxes with a null check, so an unset quantity yields 0 instead of a NullPointerException.
     */
    public int getQuantity() {
        return quantity != null ? quantity : 0;
    }

    public ContactInfo getSellerDetails() {
        return sellerDetails;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public FeedType getType() {
        return type;
    }

    /**
     * True only when ArrayUtils2 reports neither attachments nor links as empty; either one alone
     * gives false.
     */
    public boolean hasAttachmentsAndLinks() {
        return !ArrayUtils2.isEmpty(attachments) && !ArrayUtils2.isEmpty(links);
    }

    // The names the purchase and donation screens read the same values by.
    public FeedType getFeedType() {
        return type;
    }

    public String getTitle() {
        return name;
    }

    /**
     * Delegates to getQuantity, so it shares its zero default.
     */
    public int getTotalQuantity() {
        return getQuantity();
    }

    public boolean hasAttachments() {
        return !ArrayUtils2.isEmpty(attachments);
    }
}
