/*
 * Declares Retrofit calls that pin a base item with POST and unpin it with DELETE on its own path,
 * both keyed by id.
 */
package com.quaneto.i.data.pin;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PinApi {
    @POST("pin/base-item/{id}")
    io.reactivex.Completable pinBaseItem(@Path("id") String id);

    @DELETE("unpin/base-item/{id}")
    io.reactivex.Completable unpinBaseItem(@Path("id") String id);
}
