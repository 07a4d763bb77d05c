/*
 * Sets the fragment's presenter field from a provider: injectMembers takes one presenter per call
 * and passes it to injectPresenter, which writes the package-private field directly, so that field
 * has to stay non-private.
 */
package com.quaneto.authentication.verification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeFragment_MembersInjector
    implements MembersInjector<VerificationCodeFragment> {
  private final Provider<VerificationPresenter> presenterProvider;

  public VerificationCodeFragment_MembersInjector(Provider<VerificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VerificationCodeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      VerificationCodeFragment instance, VerificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
