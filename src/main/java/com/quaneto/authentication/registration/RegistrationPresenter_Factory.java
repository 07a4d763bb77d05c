package com.quaneto.authentication.registration;

import e.c.b_2;

/**
 * Builds the presenter with no arguments. RegistrationPresenter_MembersInjector fills its fields
 * afterwards.
 */
public final class RegistrationPresenter_Factory implements b_2<RegistrationPresenter> {
  public static RegistrationPresenter create() {
    return new RegistrationPresenter();
  }
}
