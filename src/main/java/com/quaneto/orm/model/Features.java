/*
 * Wraps three boolean flags, all false on a default instance, and picks which instance applies to
 * an organization, falling back to the default when none is attached.
 */
package com.quaneto.orm.model;

import com.quaneto.orm.feed.Organization;

import java.io.Serializable;

public class Features implements Serializable {
    private boolean coupons;
    private boolean inAppPayments;
    private boolean products;

    /**
     * Returns the organization's own metadata instance, not a new one; a null organization or null
     * metadata gives a fresh default.
     */
    public static Features fromProfile(Organization org) {
        if (org == null || org.getMarketMetaData() == null)
            return createDefault();
        return org.getMarketMetaData();
    }

    private static Features createDefault() {
        return new Features();
    }

    public boolean getCoupons() {
        return coupons;
    }

    public boolean getProducts() {
        return products;
    }

    public boolean getInAppPayments() {
        return inAppPayments;
    }

    public boolean isPaymentEnabled() {
        return inAppPayments;
    }
}
