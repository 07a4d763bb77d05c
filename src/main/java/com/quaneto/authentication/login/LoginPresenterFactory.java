/*
 * Dagger factory returning a new LoginPresenter on every get(); its fields are filled afterwards
 * by the members injector.
 */
package com.quaneto.authentication.login;

import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {

  @Override
  public LoginPresenter get() {
    return newInstance();
  }

  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }
}
