/*
 * A Dagger members injector that writes an AbuseReportPresenter into the activity's
 * package-private presenter field. injectMembers takes the instance from the provider, and the
 * static injectPresenter does the field write.
 */
package com.quaneto.common.app.abuse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbuseReportPresenterInjector implements MembersInjector<AbuseReportActivity> {
  private final Provider<AbuseReportPresenter> presenterProvider;

  public AbuseReportPresenterInjector(Provider<AbuseReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AbuseReportActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AbuseReportActivity instance,
      AbuseReportPresenter presenter) {
    instance.presenter = presenter;
  }
}
