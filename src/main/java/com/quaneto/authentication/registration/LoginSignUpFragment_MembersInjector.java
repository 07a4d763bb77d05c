package com.quaneto.authentication.registration;

/**
 * Sets the package-private presenter field, which onCreate uses right after injection.
 */
public final class LoginSignUpFragment_MembersInjector implements e.b_2<LoginSignUpFragment> {

  public static void injectPresenter(LoginSignUpFragment instance, RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

}
