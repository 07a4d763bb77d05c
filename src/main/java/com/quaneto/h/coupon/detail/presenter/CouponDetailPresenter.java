package com.quaneto.h.coupon.detail.presenter;

import com.quaneto.mvp.ErrorMessages;
import com.quaneto.common.app.coupon.view.CouponDetailsView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.CouponRepository;
import com.quaneto.utils.TextBlankUtils;

import g.b.g0.a_2;
import g.b.g0.b_2;

/**
 * Detail screen presenter. attachView must come before setCoupon, because showing the coupon goes
 * straight to the view.
 */
public class CouponDetailPresenter {
    private CouponDetailsView view;
    private Coupon coupon;
    private final a_2 subscriptions = new a_2();
    private final CouponItemMapper itemMapper;
    private final CouponRepository couponRepository;

    public CouponDetailPresenter(CouponRepository couponRepository, CouponItemMapper itemMapper) {

        this.couponRepository = couponRepository;
        this.itemMapper = itemMapper;
    }

    public void copyPromoCode() {

        view.copyPromoCode(coupon.getPromoCode());
    }

    public void loadRedeemers() {
        b_2 disposable;
        String organizationId = coupon.getOrganization().getId();
        disposable = couponRepository.deleteCoupon(coupon.getId(), organizationId)
                .a(() -> {
                    view.closeScreen();
                }, throwable -> {
                    view.showMessage(ErrorMessages.getErrorMessage(view.getContext(), throwable));
                });
        subscriptions.b(disposable);
    }

    public void deleteCoupon() {
        view.openVendorPage(coupon.getId());
    }

    public void redeemCoupon() {

        b_2 disposable = couponRepository.checkoutCoupon(coupon.getId())
                .a(() -> {
                    // The redeemed state is built from the coupon already held, not refetched.
                    view.showRedeemedState(itemMapper.toData(coupon));
                }, throwable -> {
                    view.showMessage(ErrorMessages.getErrorMessage(view.getContext(), throwable));
                });
        subscriptions.b(disposable);
    }

    public void openLink() {
        // Does nothing when the coupon has no external URL.
        if (!TextBlankUtils.isBlank(coupon.getExternalUrl())) {
            view.openUrl(coupon.getExternalUrl());
        }
    }

    public void detachView() {
        view = null;
        subscriptions.a();
    }

    /**
     * Renders the passed coupon at once, then fetches the stored copy and renders again when it
     * arrives.
     */
    public void setCoupon(Coupon coupon) {

        this.coupon = coupon;
        showCoupon();

        loadCoupon();
    }

    private void loadCoupon() {
        b_2 disposable = couponRepository.getCoupon(coupon.getId())
                .b(new ResultConsumer<Coupon>() {
                    @Override
                    public void onResult(Coupon coupon) {
                        CouponDetailPresenter.this.coupon = coupon;
                        showCoupon();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed fetch closes the screen, even though the passed coupon was
                        // already shown.
                        view.finish();
                    }
                });
        subscriptions.b(disposable);
    }

    private void showCoupon() {
        CouponDetailsModel model = itemMapper.toData(coupon);
        view.showCouponDetails(model);
    }

    public void attachView(CouponDetailsView view) {

        this.view = view;
    }

    public CouponItemMapper getItemMapper() {
        return itemMapper;
    }
}
