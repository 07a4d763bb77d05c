/*
 * Runs a paged coupon search for a list screen. Each request is built from the query, a filter
 * held in a static field and the organization id read at construction, and the results are
 * appended page by page. Changing the query or the filter, refresh and reload each reset the list
 * and fetch again from offset zero. loadMore fetches the next page until the loaded count equals
 * the total the result reports. The repository and analytics fields are package-private and set by
 * the members injector, so injection and attachView must both happen before any load.
 */
package com.quaneto.h.coupon.detail.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MarketEvent;
import com.quaneto.common.app.coupon.view.CouponListView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.PagedList;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.CouponRepository;
import com.quaneto.coupon.CouponSearchFilter;
import com.quaneto.session.UserSession;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CouponListPresenter {
    // Filter shared across presenter instances
    private static CouponSearchFilter sharedHelper;
    private CouponListView view;
    private String query;
    private String userId;
    private List<Coupon> coupons;
    /**
     * Set by CouponListPresenterInjector after construction, not by the constructor.
     */
    CouponRepository couponRepository;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private Disposable loadingSubscription;
    private boolean hasMore;
    CleverTapEventLogger analytics;

    public CouponListPresenter() {
        coupons = new ArrayList<>();

        // Read once here, so a later change of the selected organization is not seen by this
        // instance.
        userId = ActiveOrganization.getInstance().getSelectedId();

        // The static filter is created only when none exists yet. Later instances reuse whatever
        // filter was last set, including one set through setFilter on another presenter.
        if (sharedHelper == null) {

            sharedHelper = CouponSearchFilter.createDefault();
        }
    }

    /**
     * The current list size is the offset and 25 is the page size, so after two full pages the
     * next request starts at offset 50.
     */
    private Single<PagedList<Coupon>> requestCoupons() {
        return couponRepository.searchCoupons(query,
                sharedHelper,
                userId,
                coupons.size(),
                25);
    }

    private void resetList() {
        hasMore = true;
        coupons = new ArrayList<>();
        loadCoupons();
    }

    private void updateEmptyView() {
        // A default or absent filter combined with an empty query shows the empty state; anything
        // narrower shows no-results instead.
        boolean defaultHelper =  sharedHelper == null || sharedHelper.isDefault();

        if (defaultHelper && StringUtils.isEmpty2(query)) {
            view.showEmptyState();
        } else {
            view.showNoResults();
        }
    }

    public void addNewCoupon() {
            view.startCreateCoupon();
    }

    private void loadCoupons() {

        // Disposes any request still in flight so that an older response cannot append onto a list
        // that has since been reset.
        if (loadingSubscription != null) {
            loadingSubscription.dispose();
        }

        loadingSubscription = requestCoupons().subscribe(new ResultConsumer<PagedList<Coupon>>() {
            @Override
            public void onNext(PagedList<Coupon> pagedList) {
                appendCoupons(pagedList);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }
        });

        subscriptions.add(loadingSubscription);
    }

    public void showFilterView() {
        view.openFilter(sharedHelper);
    }

    public void refresh() {
        resetList();
    }

    public void dispose() {
        if (subscriptions != null) {

            subscriptions.clear();
        }
    }

    public void reload() {
        resetList();
    }

    public void attachView(CouponListView view) {
        this.view = view;
    }

    public void onCouponClicked(Coupon coupon) {

        analytics.logGoogleAnalyticsEvent(new MarketEvent("ActionGetCoupon"));

        // Guests get an auth prompt instead of the details screen; the analytics event is logged
        // in both cases.
        if (!UserSession.getInstance().isGuest()) {
            view.openCouponDetails(coupon);
        } else {
            view.showAuthPrompt();
        }
    }

    public void setQuery(String query) {
        this.query = query;
        // The choice of empty message is made from the new query before the reset request starts.
        updateEmptyView();
        resetList();
    }

    public void setFilter(CouponSearchFilter filter) {
        sharedHelper = filter;
        updateEmptyView();
        resetList();
    }

    public void loadMore() {
        // hasMore starts false and only resetList sets it to true, so loadMore does nothing before
        // the first refresh, reload, setQuery or setFilter.
        if (hasMore) {
            view.showLoading();
            loadCoupons();
        }
    }

    private void appendCoupons(PagedList<Coupon> list) {

        // A new list is built instead of adding in place, so a list already handed to the view is
        // not modified.
        List<Coupon> newList = new ArrayList<>(coupons);
        newList.addAll(list.getItems());
        coupons = newList;

        view.showCoupons(newList);
        view.hideLoading();

        // Paging stops only when the count equals the total exactly. For example, 25 loaded of 60
        // keeps going, while 60 of 60 stops.
        hasMore = coupons.size() != list.getTotal();

        view.setLoadingPagination(hasMore);
    }
}
