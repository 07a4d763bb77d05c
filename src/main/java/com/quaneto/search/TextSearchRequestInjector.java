/*
 * Sets the SearchApi on an existing TextSearchRequest by writing its package-visible field.
 */
package com.quaneto.search;

// Injects the SearchApi field of a TextSearchRequest.
public final class TextSearchRequestInjector implements dagger.MembersInjector<TextSearchRequest> {
  public static void injectService(TextSearchRequest instance, SearchApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<SearchApi> serviceProvider;

  public TextSearchRequestInjector(javax.inject.Provider<SearchApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(TextSearchRequest instance) {
    // Fetches the service from the provider each time, so injecting again may replace it.
    injectService(instance, serviceProvider.get());
  }
}
