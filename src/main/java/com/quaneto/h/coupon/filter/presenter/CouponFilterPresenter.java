/*
 * Edits a working copy of a coupon search filter for a filter screen and hands it back through the
 * view on applyFilter. attachView copies the incoming filter, so edits are dropped unless they are
 * applied; init instead starts from the default filter. The filter needs a cash bar range before
 * it is rendered. When it has none, the range is requested for the selected organization and
 * PriceRangeSubscriber fills it in; otherwise the filter is rendered at once.
 */
package com.quaneto.h.coupon.filter.presenter;

import com.quaneto.common.app.coupon.filter.view.CouponFilterView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.logging.Logger;
import com.quaneto.organization.Organization;
import com.quaneto.coupon.CouponRepository;
import com.quaneto.coupon.CouponSearchFilter;
import com.quaneto.coupon.Range;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.utils.ActiveOrganization;

import java.util.ArrayList;

public class CouponFilterPresenter  {



    private CouponSearchFilter filter;
    /**
     * Starts as an already disposed Disposable, so dispose and loadPriceRange can call dispose
     * without a null check.
     */
    private io.reactivex.disposables.Disposable subscription;
    private CouponFilterView view;

    CouponRepository couponRepository;

    Logger logger;

    CouponFilterPresenter() {
        subscription = io.reactivex.disposables.Disposables.disposed();
    }

    private void loadPriceRange() {

        if (filter.getDiscountCashBarRange() == null) {

            String organizationId = ActiveOrganization.getInstance().getSelectedId();
            // Disposes the previous range request so that only the latest one writes into the
            // filter.
            subscription.dispose();
            subscription = couponRepository.getDiscountRange(organizationId)
                    .subscribe(new PriceRangeSubscriber());

        } else {
            view.renderFilter(filter);
        }
    }

    public void init() {
        // Replaces the working filter with the default one. A view must already be attached,
        // because rendering follows either at once or when the range arrives.
        filter = CouponSearchFilter.createDefault();

        loadPriceRange();

    }

    public void dispose() {
        subscription.dispose();
    }

    public void showFilter() {
        view.setSellerEnabled(false);
        // The picker gets a copy of the current sellers, so the filter only changes when
        // setSelectedSellers is called with the result.
        view.openSellerPicker(new ArrayList<>(filter.getSellers()));

    }

    public void attachView(CouponFilterView view, CouponSearchFilter filter) {
        this.view = view;

        this.filter = filter.copy();
        loadPriceRange();
    }

    public void showCategories() {

        ArrayList<MarketCategory> list = new ArrayList<>(filter.getCategories());

        view.openCategoryPicker(list);
    }

    public void setPriceRange(int minCashBarMin, int min) {
        // The first argument becomes the minimum of the percent range and the second the maximum.
        filter.setDiscountPercentRange(new Range<>(minCashBarMin, min));
    }

    public void setFilterFlag(boolean value) {
        filter.setShowOwnCoupons(value);
    }

    public void setFilterFlagValue(boolean value) {
        filter.setShowMyOrganizationCoupons(value);
    }

    public void setSelectedSellers(ArrayList<Organization> sellers) {
        filter.setSellers(sellers);
        view.renderFilter(filter);
    }

    public void setFilterListener(CouponSearchFilter.CouponSort sort) {
        filter.setSortBy(sort);
    }

    public void applyFilter() {
        view.returnFilter(filter);
    }

    public void setSelectedCategories(ArrayList<MarketCategory> sellers) {
        filter.setCategories(sellers);
        view.renderFilter(filter);
    }

    public void setRange(int min, int max) {
        // Sets the selected cash range; the bar range set by PriceRangeSubscriber is left as it
        // is.
        filter.setDiscountCashRange(new Range<>(min, max));
    }

    private class PriceRangeSubscriber extends ResultConsumer<Range<Integer>> {

        @Override
        public void onNext(Range<Integer> range) {
            Range<Integer> cashBarRange;
            // Widen an empty range so the bar still has a span
            if (range.getMin().compareTo(range.getMax()) >= 0) {
                cashBarRange = new Range<>(range.getMin(), range.getMax() + 1);
            } else {
                cashBarRange = new Range<>(range);
            }
            filter.setDiscountCashBarRange(cashBarRange);
            // A range the user already chose is kept; only a missing one takes the range that was
            // returned.
            if (filter.getDiscountCashRange() == null) {
                filter.setDiscountCashRange(range);
            }
            view.renderFilter(filter);
        }

        @Override
        public void onError(Throwable e) {
            // Fall back to a fixed range when the request fails
            Range<Integer> defaultValue = new Range<>(0, 10_000);
            Range<Integer> cashBarRange = new Range<>(0, 10_000);
            filter.setDiscountCashBarRange(cashBarRange);
            // As in onNext, an existing selected range is kept over the fallback.
            if (filter.getDiscountCashRange() == null) {
                filter.setDiscountCashRange(defaultValue);
            }
            view.renderFilter(filter);
        }
    }
}
