/*
 * Sets the presenter field on EditCouponActivity in the Dagger MembersInjector form. injectMembers
 * takes a presenter from the provider on each call and hands it to the static injectPresenter,
 * which assigns the package-private field.
 */
package com.quaneto.common.app.coupon.edit.view;

import com.quaneto.h.coupon.edit.presenter.CouponEditPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditCouponActivityInjector implements MembersInjector<EditCouponActivity> {
  private final Provider<CouponEditPresenter> presenterProvider;

  public EditCouponActivityInjector(Provider<CouponEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditCouponActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditCouponActivity activity, CouponEditPresenter presenter) {
    activity.presenter = presenter;
  }
}
