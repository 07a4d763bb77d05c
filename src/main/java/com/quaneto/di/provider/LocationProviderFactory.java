/*
 * Exposes a DeviceLocationProvider as the LocationProvider interface: each get fetches the device
 * provider from its Provider and routes it through AppModule.bindLocationProvider.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.location.DeviceLocationProvider;
import com.quaneto.k.location.LocationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the device location provider.
 */
public final class LocationProviderFactory implements Factory<LocationProvider> {
    private final AppModule module;
    /**
     * Queried for a DeviceLocationProvider on every get call; this factory holds no instance
     * between calls.
     */
    private final Provider<DeviceLocationProvider> deviceLocationProviderProvider;

    public LocationProviderFactory(AppModule module, Provider<DeviceLocationProvider> deviceLocationProviderProvider) {
        this.module = module;
        this.deviceLocationProviderProvider = deviceLocationProviderProvider;
    }

    public static LocationProviderFactory create(AppModule module, Provider<DeviceLocationProvider> deviceLocationProviderProvider) {
        return new LocationProviderFactory(module, deviceLocationProviderProvider);
    }

    public static LocationProvider proxyProvide(AppModule module, DeviceLocationProvider deviceLocationProvider) {
        // Usable without a factory instance by code that already has the module and the device
        // provider. The null check turns a null binding result into a NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(module.bindLocationProvider(deviceLocationProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationProvider get() {
        return proxyProvide(module, deviceLocationProviderProvider.get());
    }
}
