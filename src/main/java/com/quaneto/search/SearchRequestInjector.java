/*
 * Sets the SearchApi on an existing SearchRequest by writing its package-visible field directly.
 */
package com.quaneto.search;

// Injects the SearchApi field of a SearchRequest.
public final class SearchRequestInjector implements dagger.MembersInjector<SearchRequest> {
  public static void injectService(SearchRequest instance, SearchApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<SearchApi> serviceProvider;

  public SearchRequestInjector(javax.inject.Provider<SearchApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(SearchRequest instance) {
    // Reads the provider on every call, so a repeated injection may swap the service.
    injectService(instance, serviceProvider.get());
  }
}
