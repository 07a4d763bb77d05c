package com.quaneto.app.terms;

import h.a.a_2;

public final class TermsConditionsUrlMembersInjector implements e.b_2<TermsConditionsUrl> {
  private a_2<String> baseUrlProvider;

  /**
   * Writes the package-private field directly, so baseUrl must keep package visibility.
   */
  public static void injectBaseUrl(TermsConditionsUrl instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }
}
