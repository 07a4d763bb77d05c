/*
 * Fills RegisterCompanyFragment's presenter field: each injectMembers call takes a new value from
 * the provider, and injectPresenter writes the field directly, so the field cannot be private.
 */
package com.quaneto.presentation.app.register_company;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterCompanyFragment_MembersInjector implements MembersInjector<RegisterCompanyFragment> {
  private final Provider<RegisterCompanyPresenter> presenterProvider;

  public RegisterCompanyFragment_MembersInjector(Provider<RegisterCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterCompanyFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegisterCompanyFragment instance, RegisterCompanyPresenter presenter) {
    instance.presenter = presenter;
  }
}
