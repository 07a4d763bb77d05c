/*
 * Read-only model of a product listing, filled from search responses, with price, declared price
 * and discount, sale dates, location, seller contact details and a cover attachment. Getters
 * return the stored fields as they are, except getThumbnailUrl, which derives a display URL from
 * the cover. Boxed fields such as declaredPrice, declaredDiscount and quantity can be null. price
 * is a primitive double, so it never is.
 */
package com.quaneto.i.d.product;

import com.quaneto.orm.feed.HasCover;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.ContactInfo;
import com.quaneto.attachment.Attachment;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Product implements Serializable, HasCover {
    private Attachment cover;
    private DateTime date;
    private Double declaredDiscount;
    private Double declaredPrice;
    private DiscountType declaredDiscountType;
    private String description;
    private DateTime endDate;
    private String id;
    private Address2 location;
    private String name;
    private double price;
    private Integer quantity;
    private ContactInfo sellerDetails;
    private DateTime startDate;

    /**
     * Detects URLs that start with // and carry no scheme; null counts as not protocol-relative.
     */
    private static boolean isProtocolRelative(String url) {
        return url != null && url.startsWith("//");
    }

    @Override
    public Attachment getCover() {
        return this.cover;
    }

    // Protocol-relative thumbnails get an https scheme; without a thumbnail the cover URL is used.
    public String getThumbnailUrl() {
        // When the cover's thumbnail is null, cover.getUrl() is returned as is, without the
        // protocol-relative check, and that may itself be null. A product with no cover gives
        // null.
        if (this.cover != null) {
            String thumbnailUrl = this.cover.getThumbnail();
            if (isProtocolRelative(thumbnailUrl)) {
                return "https:" + thumbnailUrl;
            } else if (thumbnailUrl != null) {
                return thumbnailUrl;
            } else {
                return this.cover.getUrl();
            }
        }
        return null;
    }

    public DateTime getDate() {
        return this.date;
    }

    public Double getDeclaredDiscount() {
        return this.declaredDiscount;
    }

    public Double getDeclaredPrice() {
        return this.declaredPrice;
    }

    public DiscountType getDeclaredDiscountType() {
        return this.declaredDiscountType;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public DateTime getEndDate() {
        return this.endDate;
    }

    public Address2 getLocation() {
        return this.location;
    }

    public double getPrice() {
        return this.price;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public ContactInfo getSellerDetails() {
        return this.sellerDetails;
    }

    public DateTime getStartDate() {
        return this.startDate;
    }
}
