/*
 * Dagger factory for SearchService: get() obtains an OrganizationRepository through its provider
 * and returns AppModule.bindSearchService's result after a null check.
 */
package com.quaneto.di.provider;

import com.quaneto.api.organization.OrganizationRepository;
import com.quaneto.search2.SearchService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the organization repository as the search service.
 */
public final class SearchServiceFactory implements Factory<SearchService> {
    private final AppModule module;
    /**
     * This is the com.quaneto.api.organization type, not the com.quaneto.data.organization
     * OrganizationRepository that UserLookupApiFactory takes; the two are distinct types.
     */
    private final Provider<OrganizationRepository> organizationRepositoryProvider;

    public SearchServiceFactory(AppModule module, Provider<OrganizationRepository> organizationRepositoryProvider) {
        this.module = module;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    public static SearchServiceFactory create(AppModule module, Provider<OrganizationRepository> organizationRepositoryProvider) {
        return new SearchServiceFactory(module, organizationRepositoryProvider);
    }

    public static SearchService proxyProvide(AppModule module, OrganizationRepository organizationRepository) {
        // NullPointerException with this message if the module yields null.
        return Preconditions.checkNotNull(module.bindSearchService(organizationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchService get() {
        // Resolves the repository, then delegates; nothing is cached between calls.
        return proxyProvide(module, organizationRepositoryProvider.get());
    }
}
