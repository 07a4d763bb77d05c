package com.quaneto.usecase.model.device;

import io.reactivex.Completable;

public interface DeviceRegistrationApi {
    /**
     * Sends one registration and returns a Completable rather than a value.
     */
    Completable register(DeviceRegistration deviceRegistration);
}
