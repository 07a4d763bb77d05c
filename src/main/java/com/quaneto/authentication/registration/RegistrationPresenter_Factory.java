/*
 * Supplies a new RegistrationPresenter through the no-argument constructor on every get(); its
 * fields are injected separately.
 */
package com.quaneto.authentication.registration;

import dagger.internal.Factory;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  @Override
  public RegistrationPresenter get() {
    return newInstance();
  }

  public static RegistrationPresenter newInstance() {
    return new RegistrationPresenter();
  }
}
