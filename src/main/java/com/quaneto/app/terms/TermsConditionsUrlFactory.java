package com.quaneto.app.terms;

import h.a.a_2;

public final class TermsConditionsUrlFactory implements e.c.b_2<TermsConditionsUrl> {
  private final a_2<String> baseUrlProvider;

  public TermsConditionsUrlFactory(a_2<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public TermsConditionsUrl get() {
    return provideInstance(baseUrlProvider);
  }

  /**
   * Builds a new instance per call. baseUrl is read from the provider once here and is not
   * refreshed afterwards.
   */
  public static TermsConditionsUrl provideInstance(a_2<String> baseUrlProvider) {
    TermsConditionsUrl instance = new TermsConditionsUrl();
    TermsConditionsUrlMembersInjector.injectBaseUrl(instance, baseUrlProvider.get());
    return instance;
  }

  public static TermsConditionsUrlFactory create(a_2<String> baseUrlProvider) {
    return new TermsConditionsUrlFactory(baseUrlProvider);
  }
}
