/*
 * Dagger factory that builds a TermsPresenterImpl and then sets its interactor field. Each get
 * call creates a new presenter and pulls a value from the provider.
 */
package com.quaneto.authentication.terms.presenter;

import com.quaneto.k.z.token.request.TokenRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsPresenterFactory implements Factory<TermsPresenterImpl> {
  private final Provider<TokenRequest> interactorProvider;

  public TermsPresenterFactory(Provider<TokenRequest> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TermsPresenterImpl get() {
    return newTermsPresenter(interactorProvider);
  }

  public static TermsPresenterFactory create(Provider<TokenRequest> interactorProvider) {
    return new TermsPresenterFactory(interactorProvider);
  }

  public static TermsPresenterImpl newTermsPresenter(Provider<TokenRequest> interactorProvider) {
    TermsPresenterImpl instance = new TermsPresenterImpl();
    // The constructor takes no arguments, so the interactor is written afterwards through the
    // members injector. This must happen before attachView, which uses it.
    TermsPresenterMembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }
}
