package com.quaneto.search;

// Injects the SearchApi field of a FilteredSearchRequest.
public final class FilteredSearchRequestInjector implements e.b_2<FilteredSearchRequest> {
  /**
   * Writes the package-private field directly, before any build call.
   */
  public static void injectService(FilteredSearchRequest instance, SearchApi service) {
    instance.service = service;
  }
}
