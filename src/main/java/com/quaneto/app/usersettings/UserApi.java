package com.quaneto.app.usersettings;

import g.b.b_2;
import g.b.j_2;

import retrofit2.http.Body;

/**
 * Both calls use the same relative "me" path, resolved against the Retrofit base URL.
 */
public interface UserApi {
    @retrofit2.http.PUT("me")
    b_2 updateUser(@Body UserSettings settings);

    @retrofit2.http.GET("me")
    j_2<UserSettings> getUser();
}
