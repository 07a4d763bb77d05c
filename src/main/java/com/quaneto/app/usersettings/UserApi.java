/*
 * Retrofit calls on "me": PUT uploads UserSettings, GET reads it back as a Maybe.
 */
package com.quaneto.app.usersettings;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import retrofit2.http.Body;

public interface UserApi {
    @retrofit2.http.PUT("me")
    Completable updateUser(@Body UserSettings settings);

    @retrofit2.http.GET("me")
    Maybe<UserSettings> getUser();
}
