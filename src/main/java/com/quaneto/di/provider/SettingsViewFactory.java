/*
 * Supplies an OrganizationService to Dagger: get() fetches a StubOrganizationRepository and a
 * RemoteOrganizationRepository from their providers and passes both to the module's
 * provideOrganizationService, whose return value becomes the binding.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.organization.RemoteOrganizationRepository;
import com.quaneto.i.d.organization.StubOrganizationRepository;
import com.quaneto.organization.OrganizationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsViewFactory implements Factory<OrganizationService> {

    private final AppModule module;
    /**
     * provider yields the stub repository and secondProvider the remote one; provideInstance
     * forwards them by position, so swapping the fields would mismatch the module's parameters.
     */
    private final Provider<StubOrganizationRepository> provider;
    private final Provider<RemoteOrganizationRepository> secondProvider;

    public SettingsViewFactory(AppModule module,
                              Provider<StubOrganizationRepository> provider,
                              Provider<RemoteOrganizationRepository> secondProvider) {
        this.module = module;
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    public static SettingsViewFactory create(AppModule module,
        Provider<StubOrganizationRepository> provider,
        Provider<RemoteOrganizationRepository> secondProvider) {
        return new SettingsViewFactory(module, provider, secondProvider);
    }

    public static OrganizationService proxyProvide(AppModule instance, StubOrganizationRepository stubOrganizationRepository, RemoteOrganizationRepository remoteOrganizationRepository) {
        // Only the module's result is null-checked; a null stub or remote repository is passed
        // straight through to provideOrganizationService.
        return Preconditions.checkNotNull(instance.provideOrganizationService(stubOrganizationRepository, remoteOrganizationRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OrganizationService provideInstance(AppModule module, Provider<StubOrganizationRepository> provider, Provider<RemoteOrganizationRepository> provider2) {
        // Both providers are asked on every call, stub first and then remote; no instance is kept
        // between calls.
        return proxyProvide(module, provider.get(), provider2.get());
    }

    @Override
    public OrganizationService get() {
        return provideInstance(this.module, this.provider, this.secondProvider);
    }
}
