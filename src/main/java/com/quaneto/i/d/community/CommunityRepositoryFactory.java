/*
 * Dagger factory that builds CommunityRepository by passing the ApiServiceProvider to the
 * constructor and then writing the mapper into its package-private field through the members
 * injector. Each get() asks both providers again, so every call returns a new repository with
 * whatever those providers supply.
 */
package com.quaneto.i.d.community;

import com.quaneto.i.network.ApiServiceProvider;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements dagger.internal.Factory<CommunityRepository> {
    private final Provider<ApiServiceProvider> restApiProvider;
    private final Provider<CommunityMapper> fileGroupsMapperProvider;

    public CommunityRepositoryFactory(Provider<ApiServiceProvider> restApiProvider, Provider<CommunityMapper> fileGroupsMapperProvider) {
        this.restApiProvider = restApiProvider;
        this.fileGroupsMapperProvider = fileGroupsMapperProvider;
    }

    public static CommunityRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider, Provider<CommunityMapper> fileGroupsMapperProvider) {
        return new CommunityRepositoryFactory(restApiProvider, fileGroupsMapperProvider);
    }

    /**
     * The mapper must be set before the repository is handed out, because fetchItems reads it to
     * map each response.
     */
    public static CommunityRepository newInstance(Provider<ApiServiceProvider> restApiProvider, Provider<CommunityMapper> fileGroupsMapperProvider) {
        CommunityRepository instance = new CommunityRepository(restApiProvider.get());
        CommunityRepositoryMembersInjector.injectFileGroupsMapper(instance, fileGroupsMapperProvider.get());
        return instance;
    }

    @Override
    public CommunityRepository get() {
        return newInstance(restApiProvider, fileGroupsMapperProvider);
    }
}
