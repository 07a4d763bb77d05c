package com.quaneto.data.userprofile;

import g.b.b_2;
import g.b.z;

import com.quaneto.orm.feed.UserProfile;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    /**
     * Takes the LocationHolder as the request body.
     */
    @PUT("user/location")
    b_2 updateLocation(@Body LocationHolder location);

    @PUT("me")
    b_2 updateMe(@Body UserProfile profile);

    @GET("me")
    z<UserProfile> getMe();

    /**
     * The Response wrapper lets callers read the HTTP status, for example to tell a missing user
     * from a failed request.
     */
    @GET("users/{id}")
    z<Response<UserProfile>> getUser(@Path("id") String id);

    /**
     * Sends every property in one request instead of one call per key.
     */
    @PUT("me/properties")
    b_2 updateProperties(@Body UserProperty[] properties);

    /**
     * The key goes into the path, so one property comes back per call.
     */
    @GET("me/properties/{key}")
    z<Response<UserProperty>> getProperty(@Path("key") String key);
}
