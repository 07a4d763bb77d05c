/*
 * Generic Retrofit interface whose first path segment is supplied on each call; it sends and
 * receives raw JSON strings, so callers handle serialization themselves.
 */
package com.quaneto.i.d.endpoint;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface EndpointApi {

    /**
     * The explicit Content-type header marks the String body as JSON; update does the same.
     */
    @Headers("Content-type: application/json")
    @POST("{endpoint}")
    Single<String> create(@Path("endpoint") String endpoint, @Body String request);

    @Headers("Content-type: application/json")
    @PUT("{endpoint}/{id}")
    Single<String> update(@Path("endpoint") String endpoint, @Path("id") String id, @Body String request);

    /**
     * Each map entry becomes a query parameter.
     */
    @GET("{endpoint}")
    Single<String> list(@Path("endpoint") String endpoint, @QueryMap Map<String, Object> request);

    @GET("{endpoint}/{id}")
    Single<String> fetch(@Path("endpoint") String endpoint, @Path("id") String id);

}
