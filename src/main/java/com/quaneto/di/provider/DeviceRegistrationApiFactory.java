/*
 * Builds a DeviceRegistrationApi on request. It fetches a PushRegistrationRepository from its
 * provider, passes it to AppModule.bindDeviceRegistrationApi, and returns the result only if it is
 * non-null.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.push.PushRegistrationRepository;
import com.quaneto.usecase.model.device.DeviceRegistrationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the push registration repository as the device registration API.
 */
public final class DeviceRegistrationApiFactory implements Factory<DeviceRegistrationApi> {
    private final AppModule module;
    private final Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider;

    public DeviceRegistrationApiFactory(AppModule module, Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider) {
        this.module = module;
        this.pushRegistrationRepositoryProvider = pushRegistrationRepositoryProvider;
    }

    public static DeviceRegistrationApiFactory create(AppModule module, Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider) {
        return new DeviceRegistrationApiFactory(module, pushRegistrationRepositoryProvider);
    }

    /**
     * Static so a caller that already holds the repository can bypass the provider.
     * Preconditions.checkNotNull throws NullPointerException with the message shown if the module
     * returns null.
     */
    public static DeviceRegistrationApi proxyProvide(AppModule module, PushRegistrationRepository pushRegistrationRepository) {
        return Preconditions.checkNotNull(module.bindDeviceRegistrationApi(pushRegistrationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeviceRegistrationApi get() {
        // The repository is requested on each call, and whether it is shared comes from the
        // provider's scope.
        return proxyProvide(module, pushRegistrationRepositoryProvider.get());
    }
}
