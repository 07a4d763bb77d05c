package com.quaneto.authentication.registration;

/**
 * Sets the package-private presenter field, which onCreate uses right after injection.
 */
public final class LoginSignUpFragment_MembersInjector implements dagger.MembersInjector<LoginSignUpFragment> {

  public static void injectPresenter(LoginSignUpFragment instance, RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

}
