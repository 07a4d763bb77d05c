/*
 * Declares Retrofit endpoints for abuse handling on base items, comments and communities. Each
 * takes the target id in the path and returns a Completable, which completes once the request
 * succeeds. The report calls send RequestOptions as the body, the flag calls send no body, and the
 * ignore calls use PUT.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.actions.RequestOptions;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AbuseApi {
    @POST("abuse/base-item/{id}")
    io.reactivex.Completable reportBaseItem(@Path("id") String id, @Body RequestOptions options);

    @POST("abuse/comment/{id}")
    io.reactivex.Completable reportComment(@Path("id") String id, @Body RequestOptions options);

    /**
     * Uses the same path as reportBaseItem, but the request has no body.
     */
    @POST("abuse/base-item/{id}")
    io.reactivex.Completable flagBaseItem(@Path("id") String id);

    @POST("abuse/community/{id}")
    io.reactivex.Completable flagCommunity(@Path("id") String id);

    @PUT("abuse/comment/{id}/ignore")
    io.reactivex.Completable ignoreComment(@Path("id") String id);

    @PUT("abuse/base-item/{id}/ignore")
    io.reactivex.Completable ignoreBaseItem(@Path("id") String id);

    @PUT("abuse/community/{id}/ignore")
    io.reactivex.Completable ignoreCommunity(@Path("id") String id);
}
