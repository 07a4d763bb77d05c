/*
 * Retrofit interface that issues a GET to a full URL given at call time and emits the response
 * body as one string.
 */
package com.quaneto.i.d.remoteurl;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface UrlService {

    @GET
    @Headers("Content-type: application/json")
    Single<String> fetchUrl(@Url String urlPath);
}
