/*
 * Serializable data holder for one coupon. CouponApi sends it as the body of create and update
 * requests, and returns it from getCoupon and inside CouponSearchResponse. Its fields are filled
 * through setters or by the Gson converter that reads responses. Every getter returns the stored
 * value unchanged except getCashDiscount, which replaces null with zero. isParticipant,
 * organization, usedQuantity and uiActions have getters but no setters, so code in this package
 * can only read them.
 */
package com.quaneto.coupon;

import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionNode;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class Coupon implements Serializable {

    /**
     * Primitive, so it reads false when a response leaves it out.
     */
    private boolean isParticipant;

    private String name;

    private String sellerDescription;

    private String description;

    private String id;

    private Organization organization;

    private ArrayList<MarketCategory> categories;

    /**
     * Boxed, and getPercentDiscount returns it as-is, so callers must handle null, unlike the cash
     * discount.
     */
    private Double percentDiscount;

    private Double cashDiscount;

    /**
     * Boxed counts that may be null when absent; nothing in this class compares usedQuantity with
     * totalQuantity.
     */
    private Integer usedQuantity;

    private Integer totalQuantity;

    private DateTime endDate;

    private String promoCode;

    private PermissionNode uiActions;

    private PermissionNode permissions;

    private String externalUrl;

    /**
     * Null unless set; otherwise one of the two SellerChannel values.
     */
    private SellerChannel conversionMethod;

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns 0.0 instead of null, so getDiscountRange in CouponRepositoryImpl can call intValue()
     * without a null check; a coupon with no cash discount counts as 0 in that range.
     */
    public Double getCashDiscount() {
        return this.cashDiscount == null ? 0.0d : this.cashDiscount;
    }

    public ArrayList<MarketCategory> getCategories() {
        return categories;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public Organization getOrganization() {
        return organization;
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

    public Double getPercentDiscount() {
        return percentDiscount;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getSellerDescription() {
        return sellerDescription;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public PermissionNode getUiActions() {
        return uiActions;
    }

    public Integer getUsedQuantity() {
        return usedQuantity;
    }

    public boolean isParticipant() {
        return isParticipant;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SellerChannel getConversionMethod() {
        return conversionMethod;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setSellerDescription(String sellerDescription) {
        this.sellerDescription = sellerDescription;
    }

    public void setCashDiscount(Double cashDiscount) {
        this.cashDiscount = cashDiscount;
    }

    public void setPercentDiscount(Double percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setCategories(ArrayList<MarketCategory> categories) {
        this.categories = categories;
    }

    public void setConversionMethod(SellerChannel conversionMethod) {
        this.conversionMethod = conversionMethod;
    }
}
