/*
 * Dagger factory for UrlFetcher parameterized with AmbulanceRequest: each get() resolves a
 * ProfileDataStore, hands it to AppModule.bindUrlFetcher, and rejects a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.data.profile.ProfileDataStore;
import com.quaneto.k.z.url.UrlFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the profile data store as the URL fetcher.
 */
public final class UrlFetcherFactory implements Factory<UrlFetcher<AmbulanceRequest>> {
    private final AppModule module;
    /**
     * Resolved per get() call, not when the factory is built.
     */
    private final Provider<ProfileDataStore> profileDataStoreProvider;

    public UrlFetcherFactory(AppModule module, Provider<ProfileDataStore> profileDataStoreProvider) {
        this.module = module;
        this.profileDataStoreProvider = profileDataStoreProvider;
    }

    public static UrlFetcherFactory create(AppModule module, Provider<ProfileDataStore> profileDataStoreProvider) {
        return new UrlFetcherFactory(module, profileDataStoreProvider);
    }

    /**
     * The return type fixes the type argument to AmbulanceRequest, so the module method must
     * produce a UrlFetcher of that same parameterization.
     */
    public static UrlFetcher<AmbulanceRequest> proxyProvide(AppModule module, ProfileDataStore profileDataStore) {
        // A null from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindUrlFetcher(profileDataStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UrlFetcher<AmbulanceRequest> get() {
        return proxyProvide(module, profileDataStoreProvider.get());
    }
}
