/*
 * Builds AboutPresenter instances for Dagger: each get call creates a new presenter with its
 * no-argument constructor, then sets its loader field through the members injector, taking a value
 * from the provider each time.
 */
package com.quaneto.about.presenter;

import com.quaneto.tokens.loader.TokenLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private final Provider<TokenLoader> useCaseProvider;

  public AboutPresenterFactory(Provider<TokenLoader> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AboutPresenter get() {
    return newInstance(useCaseProvider);
  }

  public static AboutPresenterFactory create(Provider<TokenLoader> useCaseProvider) {
    return new AboutPresenterFactory(useCaseProvider);
  }

  /**
   * Injection follows construction because the loader is a package-private field, not a
   * constructor argument.
   */
  public static AboutPresenter newInstance(Provider<TokenLoader> useCaseProvider) {
    AboutPresenter instance = new AboutPresenter();
    AboutPresenterMembersInjector.injectUseCase(instance, useCaseProvider.get());
    return instance;
  }
}
