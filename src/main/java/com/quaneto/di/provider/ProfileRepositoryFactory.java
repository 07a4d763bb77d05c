/*
 * Dagger factory for ProfileRepository: each get() resolves a DeviceInfoDataSource from its
 * provider, hands it to AppModule.bindProfileRepository, and null-checks the result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.data.device.DeviceInfoDataSource;
import com.quaneto.model.profile.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the device info source as the profile repository.
 */
public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
    private final AppModule module;
    /**
     * Resolved lazily, once per get() call, not when the factory is built.
     */
    private final Provider<DeviceInfoDataSource> deviceInfoDataSourceProvider;

    public ProfileRepositoryFactory(AppModule module, Provider<DeviceInfoDataSource> deviceInfoDataSourceProvider) {
        this.module = module;
        this.deviceInfoDataSourceProvider = deviceInfoDataSourceProvider;
    }

    /**
     * Static shortcut for the constructor that adds no checks or caching.
     */
    public static ProfileRepositoryFactory create(AppModule module, Provider<DeviceInfoDataSource> deviceInfoDataSourceProvider) {
        return new ProfileRepositoryFactory(module, deviceInfoDataSourceProvider);
    }

    public static ProfileRepository proxyProvide(AppModule module, DeviceInfoDataSource deviceInfoDataSource) {
        // Throws NullPointerException with this message if the module method yields null, so
        // proxyProvide never returns null.
        return Preconditions.checkNotNull(module.bindProfileRepository(deviceInfoDataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileRepository get() {
        // Nothing is stored, so each call repeats the provider lookup and the module call.
        return proxyProvide(module, deviceInfoDataSourceProvider.get());
    }
}
