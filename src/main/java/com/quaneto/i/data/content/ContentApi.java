/*
 * Declares a Retrofit GET that fetches the content for a client and key as plain text, emitted as
 * a String.
 */
package com.quaneto.i.data.content;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

interface ContentApi {
    @GET("cms/{client}/{key}/content")
    @Headers({"Accept: text/plain", "Content-type: text/plain"})
    Observable<String> fetchContent(@Path("client") String client, @Path("key") String key);
}
