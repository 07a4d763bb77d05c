/*
 * Retrofit GET on users with skip, take and name query values, returning the parsed
 * OwnersResponse.
 */
package com.quaneto.i.d.fileowners;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FileOwnersRestApi {
    @GET("users")
    Single<OwnersResponse> getUsers(@Query("skip") int skip, @Query("take") int limit, @Query("name") String name);
}
