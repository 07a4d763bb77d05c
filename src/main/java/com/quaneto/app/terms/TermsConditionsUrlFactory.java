/*
 * Builds TermsConditionsUrl with its empty constructor, then sets baseUrl from the provider
 * through the members injector.
 */
package com.quaneto.app.terms;

import javax.inject.Provider;

public final class TermsConditionsUrlFactory implements dagger.internal.Factory<TermsConditionsUrl> {
  private final Provider<String> baseUrlProvider;

  public TermsConditionsUrlFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public TermsConditionsUrl get() {
    return provideInstance(baseUrlProvider);
  }

  public static TermsConditionsUrl provideInstance(Provider<String> baseUrlProvider) {
    TermsConditionsUrl instance = new TermsConditionsUrl();
    // baseUrl must be set before getToken is called, since the address is built there and an unset
    // field would put "null" at its start.
    TermsConditionsUrlMembersInjector.injectBaseUrl(instance, baseUrlProvider.get());
    return instance;
  }

  public static TermsConditionsUrlFactory create(Provider<String> baseUrlProvider) {
    return new TermsConditionsUrlFactory(baseUrlProvider);
  }
}
