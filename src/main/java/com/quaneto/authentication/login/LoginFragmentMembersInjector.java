package com.quaneto.authentication.login;

import dagger.MembersInjector;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {

  /**
   * Writes the field directly, so LoginFragment.presenter must stay package-visible.
   */
  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
