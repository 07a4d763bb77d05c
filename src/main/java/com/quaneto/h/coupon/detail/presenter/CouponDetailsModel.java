/*
 * Holds the display texts and flags for one coupon. All nine values are final, set once by the
 * constructor and returned unchanged by the getters. No value is checked, so a null string passes
 * straight through to its getter.
 */
package com.quaneto.h.coupon.detail.presenter;

/**
 * The texts and flags the coupon screens show, built by CouponItemMapper. An expired coupon is
 * unavailable; a redeemed one is a coupon the user already took part in.
 */
public class CouponDetailsModel {
    private final String name;
    private final String description;
    private final String discount;
    private final String endingTime;
    private final String promoCode;
    private final boolean unavailable;
    private final boolean redeemed;
    private final String sellerDetails;
    /**
     * None of the three flags is derived from another here, so any combination of unavailable,
     * redeemed and shopDisabled can be built.
     */
    private final boolean shopDisabled;

    /**
     * Five of the parameters are Strings and three are booleans, so two same-typed arguments
     * passed in the wrong order still compile and fill the wrong field.
     */
    public CouponDetailsModel(String name, String description, String discount, String endingTime,
                              String promoCode, boolean unavailable, boolean redeemed,
                              String sellerDetails, boolean shopDisabled) {
        this.name = name;
        this.description = description;
        this.discount = discount;
        this.endingTime = endingTime;
        this.promoCode = promoCode;
        this.unavailable = unavailable;
        this.redeemed = redeemed;
        this.sellerDetails = sellerDetails;
        this.shopDisabled = shopDisabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEndingTime() {
        return endingTime;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public boolean isRedeemed() {
        return redeemed;
    }

    public String getSellerDetails() {
        return sellerDetails;
    }

    public boolean isShopDisabled() {
        return shopDisabled;
    }
}
