/*
 * Sets the SearchApi on an existing FilteredSearchRequest by writing its package-visible field
 * directly.
 */
package com.quaneto.search;

// Injects the SearchApi field of a FilteredSearchRequest.
public final class FilteredSearchRequestInjector implements dagger.MembersInjector<FilteredSearchRequest> {
  public static void injectService(FilteredSearchRequest instance, SearchApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<SearchApi> serviceProvider;

  public FilteredSearchRequestInjector(javax.inject.Provider<SearchApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(FilteredSearchRequest instance) {
    // Reads the provider on every call, so injecting the same request again may replace its
    // service.
    injectService(instance, serviceProvider.get());
  }
}
