/*
 * Declares one Retrofit endpoint that posts an ActionTarget as the body of a user abuse report,
 * keyed by user id.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.actions.ActionTarget;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserAbuseApi {
    @POST("abuse/user/{id}")
    io.reactivex.Completable reportUser(@Path("id") String id, @Body ActionTarget target);
}
