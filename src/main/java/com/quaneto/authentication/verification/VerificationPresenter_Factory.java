/*
 * Supplies presenters to Dagger: each get builds a new VerificationPresenter with no arguments,
 * and the members injector fills its fields separately.
 */
package com.quaneto.authentication.verification;

import dagger.internal.Factory;

public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {
  @Override
  public VerificationPresenter get() {
    return newInstance();
  }

  public static VerificationPresenter newInstance() {
    return new VerificationPresenter();
  }
}
