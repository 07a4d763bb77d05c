package com.quaneto.coupon;

import c.b.a.j_2;

import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.model.PagedList;

import g.b.b_2;
import g.b.z;

import java.util.ArrayList;
import java.util.List;

/**
 * All public results pass through the shared transformers, so callers get the configured executor
 * and post-execution thread.
 */
public class CouponRepositoryImpl extends UseCaseSchedulers implements CouponRepository {
    private final ApiServiceProvider restApi;

    CouponRepositoryImpl(final ApiServiceProvider restApi,
                         final ThreadExecutor threadExecutor,
                         final PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.restApi = restApi;
    }

    /**
     * Fetches one coupon (take=1) sorted by price in the given direction, limited to live
     * statuses. When nothing matches, get(0) throws IndexOutOfBoundsException.
     */
    private z<Coupon> fetchFirstByPrice(final String direction, final String sellerId) {
        final List<String> statuses = new ArrayList<>();
        statuses.add("ABOUT_TO_EXPIRE");
        statuses.add("ACTIVE");
        
        return restApi.getService(CouponApi.class)
                .searchOrganizationCoupons(0, 1, "price", direction, sellerId, statuses)
                .d(response -> response.getCoupons().get(0));
    }

    @Override
    public z<PagedList<Coupon>> searchCoupons(final String term,
                                              final CouponSearchFilter filter,
                                              final String organizationId,
                                              final int skip,
                                              final int take) {

        String sortBy = null;
        // Must be non-null. Its bounds are always sent, which by default is 0 to 100.
        Range<Integer> range = filter.getDiscountPercentRange();
        String sortDir = null;
        // A null sort order throws NullPointerException here. Both sorts request descending order.
        switch (filter.getSortBy()) {
            case NEWEST: sortBy = "createdDate"; sortDir = "desc"; break;
            case HIGHEST_DISCOUNT: sortBy = "price"; sortDir = "desc"; break;
        }        
        List<String> organizations = j_2.a(filter.getSellers())
                .a(y -> y.getId()).e();
        Boolean isParticipant = filter.isShowOwnCoupons();
        List<String> statuses = new ArrayList<>();
        // Own coupons also include EXPIRED ones. Otherwise only ABOUT_TO_EXPIRE and ACTIVE are
        // requested.
        if (isParticipant) {
            statuses.add("EXPIRED");
            statuses.add("ABOUT_TO_EXPIRE");
            statuses.add("ACTIVE");
        } else {
            statuses.add("ABOUT_TO_EXPIRE");
            statuses.add("ACTIVE");
        }

        // These stay null without a cash range, so Retrofit omits both parameters.
        Integer cashDiscountFrom = null;
        Integer cashDiscountTo = null;

        if (filter.getDiscountCashRange() != null) {
            Range<Integer> discountCashRange = filter.getDiscountCashRange();
            cashDiscountFrom = discountCashRange.getMin();
            cashDiscountTo = discountCashRange.getMax();
        }

        List<String> organizationRoles = new ArrayList<>();
        // With the flag off the list stays empty and no organizationRoles parameter is sent.
        if (filter.isShowMyOrganizationCoupons()) {
            organizationRoles.add("Admin");
        }

        List<String> categories = j_2.a(filter.getCategories()).a(MarketCategory::getId).e();

        return restApi.getService(CouponApi.class)
                .searchCoupons(skip, take, term,
                        cashDiscountFrom, cashDiscountTo,
                        range.getMin(), range.getMax(),
                        organizations, categories,
                        sortBy, sortDir,
                        isParticipant, statuses, organizationRoles)
                .d(response -> new PagedList<Coupon>(response.getCoupons(), response.getOverallCount()))
                .a(singleTransformer());
    }

    @Override
    public b_2 deleteCoupon(final String couponId, final String organizationId) {
        return restApi.getService(CouponApi.class).deleteCoupon(couponId, organizationId)
                .a(completableTransformer());
    }

    @Override
    public b_2 checkoutCoupon(String couponId) {
        return restApi.getService(CouponApi.class).checkoutCoupon(couponId)
                .a(completableTransformer());
    }

    @Override
    public z<Coupon> getCoupon(final String id) {
        return restApi.getService(CouponApi.class).getCoupon(id)
                .a(singleTransformer());
    }

    @Override
    @SuppressWarnings("unused")
    public z<Range<Integer>> getDiscountRange(final String sellerId) {
        // Makes two requests, cheapest and dearest, and builds a range from their cash discounts.
        // intValue() truncates, so 12.9 becomes 12. A missing discount counts as 0. Range throws
        // IllegalArgumentException if the first value exceeds the second.
        return z.a(fetchFirstByPrice("asc", sellerId),
                fetchFirstByPrice("desc", sellerId),
                (lowest, highest) -> {
                    return new Range<>(
                            lowest.getCashDiscount().intValue(),
                            highest.getCashDiscount().intValue());
                })
                .a(singleTransformer());
    }

    @Override
    public b_2 createCoupon(Coupon coupon) {
        return restApi.getService(CouponApi.class).createCoupon(coupon)
                .a(completableTransformer());
    }

    @Override
    public b_2 updateCoupon(String id, Coupon coupon) {
        return restApi.getService(CouponApi.class).updateCoupon(id, coupon)
                .a(completableTransformer());
    }
}
