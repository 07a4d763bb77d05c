/*
 * Drives a coupon detail screen. setCoupon stores the passed coupon, renders it at once through
 * the item mapper, then fetches a fresh copy from the repository and renders again when that copy
 * arrives. User actions (copy code, delete, redeem, edit, open link) read the coupon currently
 * held and report results to the attached view. Repository calls are tracked in one
 * CompositeDisposable, which detachView clears. attachView must come before setCoupon or any
 * action, since each of these paths uses the view.
 */
package com.quaneto.h.coupon.detail.presenter;

import com.quaneto.mvp.ErrorMessages;
import com.quaneto.common.app.coupon.view.CouponDetailsView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.CouponRepository;
import com.quaneto.utils.TextBlankUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CouponDetailPresenter {
    private CouponDetailsView view;
    private Coupon coupon;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final CouponItemMapper itemMapper;
    private final CouponRepository couponRepository;

    public CouponDetailPresenter(CouponRepository couponRepository, CouponItemMapper itemMapper) {

        this.couponRepository = couponRepository;
        this.itemMapper = itemMapper;
    }

    public void copyPromoCode() {

        view.copyPromoCode(coupon.getPromoCode());
    }

    /**
     * Deletes by coupon id together with the id of the coupon's organization. On success the
     * screen closes; on failure the error text is built from the view's context and shown.
     */
    public void deleteCoupon() {
        Disposable disposable;
        String organizationId = coupon.getOrganization().getId();
        disposable = couponRepository.deleteCoupon(coupon.getId(), organizationId)
                .subscribe(() -> {
                    view.closeScreen();
                }, throwable -> {
                    view.showMessage(ErrorMessages.getErrorMessage(view.getContext(), throwable));
                });
        subscriptions.add(disposable);
    }

    public void editCoupon() {
        view.openVendorPage(coupon.getId());
    }

    /**
     * After a successful checkout the view gets the mapped form of the coupon held at that moment,
     * without fetching it again first.
     */
    public void redeemCoupon() {

        Disposable disposable = couponRepository.checkoutCoupon(coupon.getId())
                .subscribe(() -> {
                    view.showRedeemedState(itemMapper.toData(coupon));
                }, throwable -> {
                    view.showMessage(ErrorMessages.getErrorMessage(view.getContext(), throwable));
                });
        subscriptions.add(disposable);
    }

    /**
     * A blank external URL leaves the view untouched, so a coupon with no link simply does nothing
     * here.
     */
    public void openLink() {
        if (!TextBlankUtils.isBlank(coupon.getExternalUrl())) {
            view.openUrl(coupon.getExternalUrl());
        }
    }

    /**
     * clear disposes pending subscriptions but keeps the container usable, so a later attachView
     * and setCoupon can subscribe again without their callbacks reaching the old view.
     */
    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void setCoupon(Coupon coupon) {

        this.coupon = coupon;
        showCoupon();

        loadCoupon();
    }

    /**
     * Every emission replaces the held coupon and renders it again. Any error ends the screen
     * through finish rather than showing a message.
     */
    private void loadCoupon() {
        Disposable disposable = couponRepository.getCoupon(coupon.getId())
                .subscribe(new ResultConsumer<Coupon>() {
                    @Override
                    public void onNext(Coupon coupon) {
                        // The outer instance is named explicitly because the callback parameter
                        // shadows the field.
                        CouponDetailPresenter.this.coupon = coupon;
                        showCoupon();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finish();
                    }
                });
        subscriptions.add(disposable);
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
