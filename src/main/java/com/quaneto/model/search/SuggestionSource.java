package com.quaneto.model.search;

import g.b.z;

public interface SuggestionSource {

  /**
   * Both lookups take the same three filters; only the search kind differs.
   */
  z<String> suggestLike(String q, String filterTag, String filterType);

  z<String> suggestContent(String q, String filterTag, String filterType);

}
