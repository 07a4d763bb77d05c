/*
 * Builds a CommunityRepository on request. It fetches a community2 CommunityDataSource, passes it
 * to AppModule.bindCommunityRepository, and returns the non-null result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.community2.CommunityDataSource;
import com.quaneto.usecase.model.community.CommunityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the community data source as the community repository.
 */
public final class CommunityRepositoryFactory implements Factory<CommunityRepository> {
    private final AppModule module;
    private final Provider<CommunityDataSource> communityDataSourceProvider;

    public CommunityRepositoryFactory(AppModule module, Provider<CommunityDataSource> communityDataSourceProvider) {
        this.module = module;
        this.communityDataSourceProvider = communityDataSourceProvider;
    }

    public static CommunityRepositoryFactory create(AppModule module, Provider<CommunityDataSource> communityDataSourceProvider) {
        return new CommunityRepositoryFactory(module, communityDataSourceProvider);
    }

    /**
     * The return type is the usecase.model.community CommunityRepository; the i.d.community type
     * of the same simple name is a different key.
     */
    public static CommunityRepository proxyProvide(AppModule module, CommunityDataSource communityDataSource) {
        return Preconditions.checkNotNull(module.bindCommunityRepository(communityDataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommunityRepository get() {
        // Each call asks the provider again, so caching depends on the provider's scope, not on
        // this factory.
        return proxyProvide(module, communityDataSourceProvider.get());
    }
}
