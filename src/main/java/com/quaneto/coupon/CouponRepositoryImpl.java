/*
 * Implements CouponRepository by turning each call into a CouponApi request and composing the
 * result with the single or completable transformer inherited from UseCaseSchedulers. That base
 * class is built from the executor and post-execution thread given to the constructor.
 * searchCoupons flattens a CouponSearchFilter into query parameters and wraps the response in a
 * PagedList. getDiscountRange combines two one-item price-sorted searches into a Range. Every
 * method asks ApiServiceProvider for the service again on each call.
 */
package com.quaneto.coupon;

import com.annimon.stream.Stream;

import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.model.PagedList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CouponRepositoryImpl extends UseCaseSchedulers implements CouponRepository {
    private final ApiServiceProvider restApi;

    CouponRepositoryImpl(final ApiServiceProvider restApi,
                         final ThreadExecutor threadExecutor,
                         final PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.restApi = restApi;
    }

    /**
     * Returns the first ACTIVE or ABOUT_TO_EXPIRE coupon of one organization when sorted by price.
     * On an empty result, get(0) throws inside map, so the returned Single fails. No transformer
     * is applied here; getDiscountRange applies one after zipping.
     */
    private Single<Coupon> fetchFirstByPrice(final String direction, final String sellerId) {
        final List<String> statuses = new ArrayList<>();
        statuses.add("ABOUT_TO_EXPIRE");
        statuses.add("ACTIVE");
        
        return restApi.getService(CouponApi.class)
                .searchOrganizationCoupons(0, 1, "price", direction, sellerId, statuses)
                .map(response -> response.getCoupons().get(0));
    }

    @Override
    public Single<PagedList<Coupon>> searchCoupons(final String term,
                                              final CouponSearchFilter filter,
                                              final String organizationId,
                                              final int skip,
                                              final int take) {

        // NEWEST maps to createdDate desc and HIGHEST_DISCOUNT to price desc. getSortBy must not
        // return null, because a switch on a null enum throws NullPointerException.
        String sortBy = null;
        // Must be non-null, because its bounds are read unconditionally below, so a percent range
        // is always sent.
        Range<Integer> range = filter.getDiscountPercentRange();
        String sortDir = null;
        switch (filter.getSortBy()) {
            case NEWEST: sortBy = "createdDate"; sortDir = "desc"; break;
            case HIGHEST_DISCOUNT: sortBy = "price"; sortDir = "desc"; break;
        }        
        List<String> organizations = Stream.of(filter.getSellers())
                .map(y -> y.getId()).toList();
        Boolean isParticipant = filter.isShowOwnCoupons();
        List<String> statuses = new ArrayList<>();
        // Own-coupon searches also request EXPIRED coupons.
        if (isParticipant) {
            statuses.add("EXPIRED");
            statuses.add("ABOUT_TO_EXPIRE");
            statuses.add("ACTIVE");
        } else {
            statuses.add("ABOUT_TO_EXPIRE");
            statuses.add("ACTIVE");
        }

        Integer cashDiscountFrom = null;
        Integer cashDiscountTo = null;

        // A null cash range leaves both bounds null, so Retrofit sends no cash filter; a range of
        // 10 to 50 sends cash_discount_from=10 and cash_discount_to=50.
        if (filter.getDiscountCashRange() != null) {
            Range<Integer> discountCashRange = filter.getDiscountCashRange();
            cashDiscountFrom = discountCashRange.getMin();
            cashDiscountTo = discountCashRange.getMax();
        }

        List<String> organizationRoles = new ArrayList<>();
        // Otherwise the list stays empty and adds no query parameter.
        if (filter.isShowMyOrganizationCoupons()) {
            organizationRoles.add("Admin");
        }

        List<String> categories = Stream.of(filter.getCategories()).map(MarketCategory::getId).toList();

        return restApi.getService(CouponApi.class)
                .searchCoupons(skip, take, term,
                        cashDiscountFrom, cashDiscountTo,
                        range.getMin(), range.getMax(),
                        organizations, categories,
                        sortBy, sortDir,
                        isParticipant, statuses, organizationRoles)
                .map(response -> new PagedList<Coupon>(response.getCoupons(), response.getOverallCount()))
                .compose(singleTransformer());
    }

    @Override
    public Completable deleteCoupon(final String couponId, final String organizationId) {
        return restApi.getService(CouponApi.class).deleteCoupon(couponId, organizationId)
                .compose(completableTransformer());
    }

    @Override
    public Completable checkoutCoupon(String couponId) {
        return restApi.getService(CouponApi.class).checkoutCoupon(couponId)
                .compose(completableTransformer());
    }

    @Override
    public Single<Coupon> getCoupon(final String id) {
        return restApi.getService(CouponApi.class).getCoupon(id)
                .compose(singleTransformer());
    }

    @Override
    @SuppressWarnings("unused")
    public Single<Range<Integer>> getDiscountRange(final String sellerId) {
        // Zip fails the whole Single if either request fails or finds nothing. intValue truncates,
        // so a lowest of 4.0 and a highest of 19.9 give Range(4, 19). The Range constructor throws
        // if the first value is greater than the second.
        return Single.zip(fetchFirstByPrice("asc", sellerId),
                fetchFirstByPrice("desc", sellerId),
                (lowest, highest) -> {
                    return new Range<>(
                            lowest.getCashDiscount().intValue(),
                            highest.getCashDiscount().intValue());
                })
                .compose(singleTransformer());
    }

    @Override
    public Completable createCoupon(Coupon coupon) {
        return restApi.getService(CouponApi.class).createCoupon(coupon)
                .compose(completableTransformer());
    }

    @Override
    public Completable updateCoupon(String id, Coupon coupon) {
        return restApi.getService(CouponApi.class).updateCoupon(id, coupon)
                .compose(completableTransformer());
    }
}
