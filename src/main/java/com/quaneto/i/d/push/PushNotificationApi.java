/*
 * Retrofit endpoint that posts a device registration as the request body and completes without a
 * value once the call succeeds.
 */
package com.quaneto.i.d.push;

import com.quaneto.usecase.model.device.DeviceRegistration;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushNotificationApi {

    @POST("users/registerPushNotifications")
    Completable registerPushNotifications(@Body DeviceRegistration body);
}
