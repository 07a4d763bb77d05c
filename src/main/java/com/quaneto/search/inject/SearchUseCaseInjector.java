package com.quaneto.search.inject;

import com.quaneto.k.location.LocationProvider;
import com.quaneto.search2.SearchQuery;
import com.quaneto.search2.SearchService;

import e.b_2;

/**
 * Writes the package-private fields directly, which is why it must stay in the same package as
 * SearchUseCase.
 */
public final class SearchUseCaseInjector implements b_2<SearchUseCase> {
  public static void injectService(SearchUseCase instance, SearchService service) {
    instance.service = service;
  }

  public static void injectLocator(SearchUseCase instance, LocationProvider locator) {
    instance.locator = locator;
  }

  public static void injectQuery(SearchUseCase instance, SearchQuery query) {
    instance.query = query;
  }
}
