/*
 * Values for a coupon's conversionMethod: seller store or seller website.
 */
package com.quaneto.coupon;

public enum SellerChannel {
    SELLER_STORE,
    SELLER_WEBSITE
}
