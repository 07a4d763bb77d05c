/*
 * Fills in a SearchUseCase's three package-private dependencies: the search service, the location
 * provider and the query. injectMembers reads each provider once per call and sets all three,
 * while the static methods let a caller set any one of them directly.
 */
package com.quaneto.search.inject;

import com.quaneto.k.location.LocationProvider;
import com.quaneto.search2.SearchQuery;
import com.quaneto.search2.SearchService;

import dagger.MembersInjector;

public final class SearchUseCaseInjector implements MembersInjector<SearchUseCase> {
  public static void injectService(SearchUseCase instance, SearchService service) {
    instance.service = service;
  }

  public static void injectLocator(SearchUseCase instance, LocationProvider locator) {
    instance.locator = locator;
  }

  public static void injectQuery(SearchUseCase instance, SearchQuery query) {
    instance.query = query;
  }

  private final javax.inject.Provider<SearchService> serviceProvider;

  private final javax.inject.Provider<LocationProvider> locatorProvider;

  private final javax.inject.Provider<SearchQuery> queryProvider;

  public SearchUseCaseInjector(javax.inject.Provider<SearchService> serviceProvider, javax.inject.Provider<LocationProvider> locatorProvider, javax.inject.Provider<SearchQuery> queryProvider) {
    this.serviceProvider = serviceProvider;
    this.locatorProvider = locatorProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public void injectMembers(SearchUseCase instance) {
    // The service and query are read on every build path, and the locator only when nearby is set.
    injectService(instance, serviceProvider.get());
    injectLocator(instance, locatorProvider.get());
    injectQuery(instance, queryProvider.get());
  }
}
