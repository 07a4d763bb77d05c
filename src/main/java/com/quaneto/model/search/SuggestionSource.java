/*
 * Gives like or content suggestions for a query, filter tag and type.
 */
package com.quaneto.model.search;

import io.reactivex.Single;

public interface SuggestionSource {

  Single<String> suggestLike(String q, String filterTag, String filterType);

  Single<String> suggestContent(String q, String filterTag, String filterType);

}
