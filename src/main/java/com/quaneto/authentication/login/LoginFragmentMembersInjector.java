/*
 * Injects LoginFragment's presenter: injectMembers takes one LoginPresenter from the provider and
 * assigns it to the package-private field through injectPresenter, which can also be called on its
 * own.
 */
package com.quaneto.authentication.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragmentMembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
