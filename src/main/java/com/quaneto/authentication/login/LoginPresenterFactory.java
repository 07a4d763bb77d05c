package com.quaneto.authentication.login;

import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {

  /**
   * Returns a bare presenter whose fields LoginPresenterMembersInjector fills in.
   */
  public static LoginPresenter create() {
    return new LoginPresenter();
  }
}
