package com.quaneto.h.coupon.filter.presenter;

import com.quaneto.logging.Logger;
import com.quaneto.coupon.CouponRepository;

import e.b_2;

/**
 * Sets package-private fields directly; run before init or attachView, which use couponRepository.
 */
public final class CouponFilterPresenterInjector implements b_2<CouponFilterPresenter> {
  public static void injectCouponRepository(CouponFilterPresenter instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }

  public static void injectCategoryRepository(CouponFilterPresenter instance,
      Logger categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
