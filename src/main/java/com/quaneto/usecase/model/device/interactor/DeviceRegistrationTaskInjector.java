/*
 * Dagger members injector that sets the package-private api field of a DeviceRegistrationTask.
 */
package com.quaneto.usecase.model.device.interactor;

import com.quaneto.usecase.model.device.DeviceRegistrationApi;

import dagger.MembersInjector;

public final class DeviceRegistrationTaskInjector implements MembersInjector<DeviceRegistrationTask> {
    public static void injectApi(DeviceRegistrationTask instance, DeviceRegistrationApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<DeviceRegistrationApi> apiProvider;

    public DeviceRegistrationTaskInjector(javax.inject.Provider<DeviceRegistrationApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(DeviceRegistrationTask instance) {
        // Takes one api from the provider each time a task is injected.
        injectApi(instance, apiProvider.get());
    }
}
