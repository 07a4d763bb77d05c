/*
 * Mutable, serializable set of product search filters: sort order, sellers, categories, a selected
 * price range, a price bar range and a discount-only flag. createDefault sets the starting values,
 * and copy duplicates a set so that edits do not reach the original's lists. isDefault compares
 * the current filters with a fresh default. ProductRepositoryImpl reads the getters to build its
 * query.
 */
package com.quaneto.i.d.product;

import com.quaneto.coupon.Range;
import com.quaneto.organization.Organization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSearchParams implements Serializable {
    private List<MarketCategory> categories;
    private boolean onlyWithDiscount;
    /**
     * Kept alongside priceRange, but ProductRepositoryImpl does not send it and isDefault does not
     * compare it.
     */
    private Range<Double> priceBarRange;
    private Range<Double> priceRange;
    private List<Organization> sellers;
    private SortOrder sortBy;

    public enum SortOrder {
        NEWEST,
        HIGHEST_PRICE,
        LOWEST_PRICE
    }

    /**
     * Lists start empty rather than null, and a null price range means no price filter in a
     * search.
     */
    public static ProductSearchParams createDefault() {
        ProductSearchParams productSearchParams = new ProductSearchParams();
        productSearchParams.sortBy = SortOrder.NEWEST;
        productSearchParams.sellers = new ArrayList<>();
        productSearchParams.categories = new ArrayList<>();
        productSearchParams.priceRange = null;
        productSearchParams.priceBarRange = null;
        productSearchParams.onlyWithDiscount = false;
        return productSearchParams;
    }

    public void setPriceBarRange(Range<Double> range) {
        this.priceBarRange = range;
    }

    /**
     * Lists are copied into new ArrayLists, so adding or removing in the copy leaves the
     * original's lists alone, though the elements are shared. Null fields stay null in the copy.
     */
    public ProductSearchParams copy() {
        ProductSearchParams productSearchParams = new ProductSearchParams();
        productSearchParams.sortBy = this.sortBy;
        if (this.sellers != null) {
            productSearchParams.sellers = new ArrayList<>(this.sellers);
        }
        if (this.categories != null) {
            productSearchParams.categories = new ArrayList<>(this.categories);
        }
        if (this.priceRange != null) {
            productSearchParams.priceRange = new Range<>(this.priceRange);
        }
        if (this.priceBarRange != null) {
            productSearchParams.priceBarRange = new Range<>(this.priceBarRange);
        }
        productSearchParams.onlyWithDiscount = this.onlyWithDiscount;
        return productSearchParams;
    }

    public List<MarketCategory> getCategories() {
        return this.categories;
    }

    public Range<Double> getPriceBarRange() {
        return this.priceBarRange;
    }

    public Range<Double> getPriceRange() {
        return this.priceRange;
    }

    public List<Organization> getSellers() {
        return this.sellers;
    }

    public SortOrder getSortBy() {
        return this.sortBy;
    }

    /**
     * Sort order and priceBarRange are not compared, so switching from NEWEST to LOWEST_PRICE
     * still counts as default. Lists compare by equals, so an empty list matches the default but
     * null does not.
     */
    public boolean isDefault() {
        ProductSearchParams defaultParams = createDefault();
        boolean sellersEqual = objectsEqual(this.sellers, defaultParams.sellers);
        boolean categoriesEqual = objectsEqual(this.categories, defaultParams.categories);
        boolean priceRangeEqual = objectsEqual(this.priceRange, defaultParams.priceRange);
        if (!sellersEqual || !categoriesEqual || !priceRangeEqual || this.onlyWithDiscount != defaultParams.onlyWithDiscount) {
            return false;
        }
        return true;
    }

    public boolean isOnlyWithDiscount() {
        return this.onlyWithDiscount;
    }

    public void setSortBy(SortOrder sortOrder) {
        this.sortBy = sortOrder;
    }

    public void setCategories(List<MarketCategory> list) {
        this.categories = list;
    }

    public void setOnlyWithDiscount(boolean onlyWithDiscount) {
        this.onlyWithDiscount = onlyWithDiscount;
    }

    /**
     * Equal when both are the same reference, including both null, or when one.equals(two). null
     * against an empty list gives false.
     */
    public static boolean objectsEqual(Object one, Object two) {
        if (one == two || (one != null && one.equals(two))) {
            return true;
        }
        return false;
    }

    public void setSellers(List<Organization> list) {
        this.sellers = list;
    }

    public void setPriceRange(Range<Double> range) {
        this.priceRange = range;
    }
}
