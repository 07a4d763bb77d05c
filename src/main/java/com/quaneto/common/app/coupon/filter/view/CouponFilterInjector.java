/*
 * Sets the presenter field on CouponFilterActivity in the Dagger MembersInjector form.
 * injectMembers takes a presenter from the provider on each call and passes it to the static
 * injectPresenter, which assigns the package-private field.
 */
package com.quaneto.common.app.coupon.filter.view;

import com.quaneto.h.coupon.filter.presenter.CouponFilterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponFilterInjector implements MembersInjector<CouponFilterActivity> {
  private final Provider<CouponFilterPresenter> presenterProvider;

  public CouponFilterInjector(Provider<CouponFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponFilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponFilterActivity activity, CouponFilterPresenter presenter) {
    activity.presenter = presenter;
  }
}
