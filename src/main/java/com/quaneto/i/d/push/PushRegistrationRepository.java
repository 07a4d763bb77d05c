/*
 * Registers a device for push notifications by forwarding the registration to the push endpoint
 * taken from the API service provider.
 */
package com.quaneto.i.d.push;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.device.DeviceRegistration;
import com.quaneto.usecase.model.device.DeviceRegistrationApi;

import io.reactivex.Completable;

public class PushRegistrationRepository implements DeviceRegistrationApi {

    private final ApiServiceProvider restApi;

    public PushRegistrationRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Completable register(DeviceRegistration registration) {
        // The service is looked up on every call, and the returned Completable sends the request
        // only when it is subscribed to.
        return restApi.getService(PushNotificationApi.class).registerPushNotifications(registration);
    }
}
