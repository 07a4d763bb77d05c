/*
 * Dagger members injector that fills the package-private repository and analytics fields of a
 * CouponListPresenter from its two providers. The static inject methods can also be called
 * directly to set a single field on an existing instance.
 */
package com.quaneto.h.coupon.detail.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.coupon.CouponRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListPresenterInjector implements MembersInjector<CouponListPresenter> {
  private Provider<CouponRepository> couponRepositoryProvider;
  private Provider<CleverTapEventLogger> analyticsProvider;

  public static void injectCouponRepository(CouponListPresenter instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }

  public static void injectAnalytics(CouponListPresenter instance,
      CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(CouponListPresenter instance) {
    // Each call to injectMembers asks both providers for a fresh value.
    injectCouponRepository(instance, couponRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
