package com.quaneto.search;

// Injects the SearchApi field of a TextSearchRequest.
public final class TextSearchRequestInjector implements e.b_2<TextSearchRequest> {
  /**
   * Writes the package-private field directly, before any build call.
   */
  public static void injectService(TextSearchRequest instance, SearchApi service) {
    instance.service = service;
  }
}
