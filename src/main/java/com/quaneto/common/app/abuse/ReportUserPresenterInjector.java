/*
 * A Dagger members injector that writes a ReportPresenter from the provider into
 * ReportUserActivity's package-private presenter field; the static injectPresenter does the actual
 * assignment.
 */
package com.quaneto.common.app.abuse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportUserPresenterInjector implements MembersInjector<ReportUserActivity> {
  private final Provider<ReportPresenter> presenterProvider;

  public ReportUserPresenterInjector(Provider<ReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReportUserActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReportUserActivity instance, ReportPresenter presenter) {
    instance.presenter = presenter;
  }
}
