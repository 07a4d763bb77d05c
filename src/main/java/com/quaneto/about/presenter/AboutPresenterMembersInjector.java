/*
 * Sets AboutPresenter's package-private loader field, either from the held provider via
 * injectMembers or from a value passed directly to the static injectUseCase, which the factory
 * calls.
 */
package com.quaneto.about.presenter;

import com.quaneto.tokens.loader.TokenLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutPresenterMembersInjector implements MembersInjector<AboutPresenter> {
  @Override
  public void injectMembers(AboutPresenter instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  private final Provider<TokenLoader> useCaseProvider;

  public AboutPresenterMembersInjector(Provider<TokenLoader> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static void injectUseCase(AboutPresenter instance, TokenLoader useCase) {
    instance.useCase = useCase;
  }
}
