package com.quaneto.authentication.login;

import e.c.b_2;

public final class LoginPresenterFactory implements b_2<LoginPresenter> {

  /**
   * Returns a bare presenter whose fields LoginPresenterMembersInjector fills in.
   */
  public static LoginPresenter create() {
    return new LoginPresenter();
  }
}
