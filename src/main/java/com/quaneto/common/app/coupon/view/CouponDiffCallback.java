/*
 * Tells DiffUtil how two coupon lists differ, so CouponListFragment.showCoupons can send per-item
 * changes to the adapter. Items match by id, and a matched pair counts as unchanged only if end
 * date, name, both discounts and promo code are all equal.
 */
package com.quaneto.common.app.coupon.view;

import androidx.recyclerview.widget.DiffUtil;

import com.quaneto.coupon.Coupon;

import java.util.List;

/**
 * CouponDiffCallback is used to calculate diff
 * between two list of coupons
 * to optimize recycler view updates
 */
class CouponDiffCallback
        extends DiffUtil.Callback {
    /**
     * Both lists are kept by reference, so they must not change while DiffUtil runs.
     */
    private final List<Coupon> oldList;
    private final List<Coupon> newList;

    CouponDiffCallback(List<Coupon> oldList, List<Coupon> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Coupon oldCoupon = oldList.get(oldItemPosition);
        Coupon newCoupon = newList.get(newItemPosition);

        // Values that may be null go through objectsEqual; the name is compared with equals
        // directly.
        final boolean equalExpirationDate =
                objectsEqual(oldCoupon.getEndDate(), newCoupon.getEndDate());

        final boolean equalNames =
                oldCoupon.getName().equals(newCoupon.getName());

        final boolean equalCashDiscounts =
                objectsEqual(oldCoupon.getCashDiscount(), newCoupon.getCashDiscount());

        final boolean equalPercentDiscounts =
                objectsEqual(oldCoupon.getPercentDiscount(), newCoupon.getPercentDiscount());

        final boolean equalPromoCodes =
                objectsEqual(oldCoupon.getPromoCode(), newCoupon.getPromoCode());

        return equalExpirationDate
                && equalNames
                && equalCashDiscounts
                && equalPercentDiscounts
                && equalPromoCodes;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Coupon oldCoupon = oldList.get(oldItemPosition);
        Coupon newCoupon = newList.get(newItemPosition);
        // A new Coupon object with an equal id counts as the same row and is then checked by
        // areContentsTheSame.
        return oldCoupon.getId().equals(newCoupon.getId());
    }

    private static <T> boolean objectsEqual(T o1, T o2) {
        // Null-safe equality: null and null are equal, null and "A" are not, and "A" against "A"
        // uses equals.
        return o1 != null ? o1.equals(o2) : o2 == null;
    }
}
