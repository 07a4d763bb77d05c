package com.quaneto.authentication.login;

import e.b_2;

public final class LoginFragmentMembersInjector implements b_2<LoginFragment> {

  /**
   * Writes the field directly, so LoginFragment.presenter must stay package-visible.
   */
  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
