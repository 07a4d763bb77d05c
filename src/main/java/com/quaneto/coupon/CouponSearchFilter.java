/*
 * Serializable set of coupon search criteria that CouponRepositoryImpl.searchCoupons reads to
 * build query parameters. createDefault gives the baseline filter, copy gives an independent
 * editable copy, and isDefault compares the current state with a fresh default. A null cash range
 * means no cash filter. The percent range, however, is read by copy, isDefault and searchCoupons
 * without a null check, so it must be set.
 */
package com.quaneto.coupon;

import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.organization.Organization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponSearchFilter implements Serializable {

    public enum CouponSort {
        NEWEST,
        HIGHEST_DISCOUNT
    }

    private CouponSort sortBy;

    private List<Organization> sellers;

    private List<MarketCategory> categories;

    /**
     * createDefault does not set it and isDefault does not compare it; copy duplicates it, but
     * searchCoupons never reads it.
     */
    private Range<Integer> discountCashBarRange;

    private Range<Integer> discountCashRange;

    private Range<Integer> discountPercentRange;

    private boolean showOwnCoupons;

    private boolean showMyOrganizationCoupons;

    public static CouponSearchFilter createDefault() {
        CouponSearchFilter couponSearchFilter = new CouponSearchFilter();

        couponSearchFilter.sortBy = CouponSort.NEWEST;
        couponSearchFilter.sellers = new ArrayList<>();
        couponSearchFilter.categories = new ArrayList<>();
        // 0 to 100 is the full percent span; showMyOrganizationCoupons stays at its false default.
        couponSearchFilter.discountPercentRange = new Range<>(0, 100);
        couponSearchFilter.discountCashRange = null;
        couponSearchFilter.showOwnCoupons = false;

        return couponSearchFilter;
    }

    /**
     * Two nulls count as equal, but null and an empty list do not, so a filter whose sellers were
     * set to null is not default.
     */
    private static <T> boolean areListsEqual(List<T> a, List<T> b) {
        return a != null ? a.equals(b) : b == null;
    }

    /**
     * Lists are copied into new ArrayLists holding the same elements. Adding or removing items on
     * the copy leaves this filter unchanged, but the element objects are shared. Null lists and
     * null cash ranges stay null on the clone.
     */
    public CouponSearchFilter copy() {
        CouponSearchFilter clone = new CouponSearchFilter();

        clone.sortBy = this.sortBy;

        if (this.sellers != null) {
            clone.sellers = new ArrayList<>(this.sellers);
        }

        if (this.categories != null) {
            clone.categories = new ArrayList<>(this.categories);
        }

        // No null check here, so copy throws NullPointerException when the percent range is null.
        clone.discountPercentRange = new Range<>(this.discountPercentRange);

        if (this.discountCashRange != null) {
            clone.discountCashRange = new Range<>(this.discountCashRange);
        }

        if (this.discountCashBarRange != null) {
            clone.discountCashBarRange = new Range<>(this.discountCashBarRange);
        }

        clone.showOwnCoupons = this.showOwnCoupons;
        clone.showMyOrganizationCoupons = this.showMyOrganizationCoupons;

        return clone;
    }

    public List<MarketCategory> getCategories() {
        return categories;
    }

    public Range<Integer> getDiscountCashBarRange() {
        return discountCashBarRange;
    }

    public Range<Integer> getDiscountCashRange() {
        return discountCashRange;
    }

    public Range<Integer> getDiscountPercentRange() {
        return discountPercentRange;
    }

    public List<Organization> getSellers() {
        return sellers;
    }

    public CouponSort getSortBy() {
        return sortBy;
    }

    /**
     * sortBy and discountCashBarRange are not compared, so a filter sorted by HIGHEST_DISCOUNT but
     * otherwise default still counts as default. Any non-null cash range makes the filter
     * non-default, since the default one is null.
     */
    public boolean isDefault() {
        CouponSearchFilter defaultFilter = createDefault();

        final boolean areSellersEqual = areListsEqual(this.sellers, defaultFilter.sellers);
        final boolean areCategoriesEqual = areListsEqual(this.categories, defaultFilter.categories);
        final boolean areDiscountPercentRangesEqual = this.discountPercentRange.equals(defaultFilter.discountPercentRange);
        final boolean areDiscountCashRangesEqual = com.annimon.stream.Objects.equals(this.discountCashRange, defaultFilter.discountCashRange);
        final boolean areOwnCouponsEqual = this.showOwnCoupons == defaultFilter.showOwnCoupons;
        final boolean areMyOrganizationsCouponsEqual = this.showMyOrganizationCoupons == defaultFilter.showMyOrganizationCoupons;

        return areSellersEqual &&
                areCategoriesEqual &&
                areDiscountPercentRangesEqual &&
                areDiscountCashRangesEqual &&
                areOwnCouponsEqual &&
                areMyOrganizationsCouponsEqual;
    }

    public boolean isShowMyOrganizationCoupons() {
        return showMyOrganizationCoupons;
    }

    public boolean isShowOwnCoupons() {
        return showOwnCoupons;
    }

    public void setDiscountCashBarRange(Range<Integer> discountCashBarRange) {
        this.discountCashBarRange = discountCashBarRange;
    }

    public void setDiscountPercentRange(Range<Integer> discountPercentRange) {
        this.discountPercentRange = discountPercentRange;
    }

    public void setSortBy(CouponSort sortBy) {
        this.sortBy = sortBy;
    }

    public void setCategories(List<MarketCategory> categories) {
        this.categories = categories;
    }

    public void setShowMyOrganizationCoupons(boolean showMyOrganizationCoupons) {
        this.showMyOrganizationCoupons = showMyOrganizationCoupons;
    }

    /**
     * Keeps the caller's list without copying, so later edits to that list change this filter.
     */
    public void setSellers(List<Organization> sellers) {
        this.sellers = sellers;
    }

    public void setDiscountCashRange(Range<Integer> discountCashRange) {
        this.discountCashRange = discountCashRange;
    }

    public void setShowOwnCoupons(boolean showOwnCoupons) {
        this.showOwnCoupons = showOwnCoupons;
    }
}
