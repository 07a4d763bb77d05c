/*
 * Assigns a RegistrationPresenter from its provider to the fragment's package-private presenter
 * field; injectMembers fetches one presenter per call, and the static setter lets other injection
 * code assign it directly.
 */
package com.quaneto.authentication.registration;

import javax.inject.Provider;

public final class LoginSignUpFragment_MembersInjector implements dagger.MembersInjector<LoginSignUpFragment> {
  private final Provider<RegistrationPresenter> presenterProvider;

  public LoginSignUpFragment_MembersInjector(Provider<RegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginSignUpFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(LoginSignUpFragment instance, RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

}
