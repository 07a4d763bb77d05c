/*
 * Retrofit interface that fetches the configuration endpoint body as a raw string.
 */
package com.quaneto.configuration;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ConfigurationApi {

    @GET("configuration")
    Single<String> getConfiguration();
}
