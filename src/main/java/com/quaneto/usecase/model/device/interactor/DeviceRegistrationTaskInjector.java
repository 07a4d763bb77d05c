package com.quaneto.usecase.model.device.interactor;

import com.quaneto.usecase.model.device.DeviceRegistrationApi;

import e.b_2;

public final class DeviceRegistrationTaskInjector implements b_2<DeviceRegistrationTask> {
    /**
     * Assigns the package-private api field directly, so the task needs no setter.
     */
    public static void injectApi(DeviceRegistrationTask instance, DeviceRegistrationApi api) {
        instance.api = api;
    }

}
