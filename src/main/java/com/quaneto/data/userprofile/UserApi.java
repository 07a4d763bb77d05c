/*
 * Retrofit calls for the current user's profile, location and properties, and for another user's
 * profile.
 */
package com.quaneto.data.userprofile;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.quaneto.orm.feed.UserProfile;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    @PUT("user/location")
    Completable updateLocation(@Body LocationHolder location);

    @PUT("me")
    Completable updateMe(@Body UserProfile profile);

    @GET("me")
    Single<UserProfile> getMe();

    /**
     * Wrapping in Response lets callers read 404 and other statuses instead of receiving an error.
     */
    @GET("users/{id}")
    Single<Response<UserProfile>> getUser(@Path("id") String id);

    @PUT("me/properties")
    Completable updateProperties(@Body UserProperty[] properties);

    @GET("me/properties/{key}")
    Single<Response<UserProperty>> getProperty(@Path("key") String key);
}
