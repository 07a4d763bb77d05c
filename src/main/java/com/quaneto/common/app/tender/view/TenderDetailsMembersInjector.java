/*
 * Sets the presenter field of TenderDetailsActivity, taking a value from the given Provider on
 * each injectMembers call. The field is package-private, so this class in the same package can
 * assign it directly.
 */
package com.quaneto.common.app.tender.view;

import com.quaneto.tender.presenter.TenderDetailsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TenderDetailsMembersInjector implements MembersInjector<TenderDetailsActivity> {
  private final Provider<TenderDetailsPresenter> presenterProvider;

  public TenderDetailsMembersInjector(Provider<TenderDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TenderDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(TenderDetailsActivity instance,
                                     TenderDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
