package com.quaneto.search;

// Injects the SearchApi field of a SearchRequest.
public final class SearchRequestInjector implements e.b_2<SearchRequest> {
  /**
   * Writes the package-private field directly, before any build call.
   */
  public static void injectService(SearchRequest instance, SearchApi service) {
    instance.service = service;
  }
}
