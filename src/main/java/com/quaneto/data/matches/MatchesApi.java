/*
 * Retrofit GET of paged matches, returning the raw response body as a String.
 */
package com.quaneto.data.matches;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MatchesApi {

    @GET("matches")
    Single<String> getMatches(@Query("skip") int skip, @Query("take") int take);

}
