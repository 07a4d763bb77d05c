/*
 * Dagger factory for UserLookupApi: get() obtains an OrganizationRepository through its provider
 * and returns AppModule.bindUserLookupApi's result after a null check.
 */
package com.quaneto.di.provider;

import com.quaneto.data.organization.OrganizationRepository;
import com.quaneto.k.z.lookup.UserLookupApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the organization repository as the user lookup API.
 */
public final class UserLookupApiFactory implements Factory<UserLookupApi> {
    private final AppModule module;
    /**
     * This is the com.quaneto.data.organization type, distinct from the
     * com.quaneto.api.organization OrganizationRepository that SearchServiceFactory takes.
     */
    private final Provider<OrganizationRepository> organizationRepositoryProvider;

    public UserLookupApiFactory(AppModule module, Provider<OrganizationRepository> organizationRepositoryProvider) {
        this.module = module;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    public static UserLookupApiFactory create(AppModule module, Provider<OrganizationRepository> organizationRepositoryProvider) {
        return new UserLookupApiFactory(module, organizationRepositoryProvider);
    }

    public static UserLookupApi proxyProvide(AppModule module, OrganizationRepository organizationRepository) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.bindUserLookupApi(organizationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserLookupApi get() {
        // The repository is resolved before the module call, and neither result is kept.
        return proxyProvide(module, organizationRepositoryProvider.get());
    }
}
