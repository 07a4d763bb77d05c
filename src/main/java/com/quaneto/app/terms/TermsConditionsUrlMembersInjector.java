/*
 * Sets the package-visible baseUrl of a TermsConditionsUrl, either from a given string through the
 * static helper the factory uses, or from the stored provider in injectMembers.
 */
package com.quaneto.app.terms;

import javax.inject.Provider;

public final class TermsConditionsUrlMembersInjector implements dagger.MembersInjector<TermsConditionsUrl> {
  private Provider<String> baseUrlProvider;

  public static void injectBaseUrl(TermsConditionsUrl instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }

  public TermsConditionsUrlMembersInjector(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public void injectMembers(TermsConditionsUrl instance) {
    injectBaseUrl(instance, baseUrlProvider.get());
  }
}
