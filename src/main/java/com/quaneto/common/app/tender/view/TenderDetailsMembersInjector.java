package com.quaneto.common.app.tender.view;

import com.quaneto.tender.presenter.TenderDetailsPresenter;

import dagger.MembersInjector;

public final class TenderDetailsMembersInjector implements MembersInjector<TenderDetailsActivity> {

  /**
   * Writes straight into the package-private presenter field, which works only from this same
   * package.
   */
  public static void injectPresenter(TenderDetailsActivity instance,
                                     TenderDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
