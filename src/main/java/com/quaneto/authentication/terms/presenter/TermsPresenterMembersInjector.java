/*
 * Dagger members injector that writes the presenter's interactor field. Its static
 * injectInteractor is also called by TermsPresenterFactory.
 */
package com.quaneto.authentication.terms.presenter;

import com.quaneto.k.z.token.request.TokenRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsPresenterMembersInjector implements MembersInjector<TermsPresenterImpl> {
  @Override
  public void injectMembers(TermsPresenterImpl instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  private final Provider<TokenRequest> interactorProvider;

  public TermsPresenterMembersInjector(Provider<TokenRequest> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static void injectInteractor(TermsPresenterImpl instance, TokenRequest interactor) {
    // A direct field write, which works because the field is package-private and this class is in
    // the same package.
    instance.interactor = interactor;
  }
}
