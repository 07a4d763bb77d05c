/*
 * Dagger members injector that sets the package-private repository and logger fields of a
 * CouponFilterPresenter from providers given at construction. Each injection asks both providers
 * for a value, and the static methods set a single field on an existing instance.
 */
package com.quaneto.h.coupon.filter.presenter;

import com.quaneto.logging.Logger;
import com.quaneto.coupon.CouponRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponFilterPresenterInjector implements MembersInjector<CouponFilterPresenter> {
  private Provider<CouponRepository> couponRepositoryProvider;
  private Provider<Logger> loggerProvider;

  public CouponFilterPresenterInjector(Provider<CouponRepository> couponRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static void injectCouponRepository(CouponFilterPresenter instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }

  public static void injectLogger(CouponFilterPresenter instance,
      Logger logger) {
    instance.logger = logger;
  }

  @Override
  public void injectMembers(CouponFilterPresenter instance) {
    // The repository must be in place before init or attachView, since either may request the
    // price range through it.
    injectCouponRepository(instance, couponRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }
}
