package com.quaneto.i.d.community;

import com.quaneto.i.network.ApiServiceProvider;

import h.a.a_2;

public final class CommunityRepositoryFactory implements e.c.b_2<CommunityRepository> {
    private final a_2<ApiServiceProvider> restApiProvider;
    private final a_2<CommunityMapper> fileGroupsMapperProvider;

    public CommunityRepositoryFactory(a_2<ApiServiceProvider> restApiProvider, a_2<CommunityMapper> fileGroupsMapperProvider) {
        this.restApiProvider = restApiProvider;
        this.fileGroupsMapperProvider = fileGroupsMapperProvider;
    }

    public static CommunityRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider, a_2<CommunityMapper> fileGroupsMapperProvider) {
        return new CommunityRepositoryFactory(restApiProvider, fileGroupsMapperProvider);
    }

    /**
     * The constructor receives only the API provider. The mapper is injected straight after,
     * before the instance escapes, because fetchItems dereferences it.
     */
    public static CommunityRepository newInstance(a_2<ApiServiceProvider> restApiProvider, a_2<CommunityMapper> fileGroupsMapperProvider) {
        CommunityRepository instance = new CommunityRepository(restApiProvider.get());
        CommunityRepositoryMembersInjector.injectFileGroupsMapper(instance, fileGroupsMapperProvider.get());
        return instance;
    }

    /**
     * Each call builds a new repository and reads both providers again.
     */
    @Override
    public CommunityRepository get() {
        return newInstance(restApiProvider, fileGroupsMapperProvider);
    }
}
