/*
 * Dagger factory for RequestFactory: get() fetches a CommunityRepository from its provider and
 * returns what AppModule.bindRequestFactory makes of it, failing fast on null.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.community.CommunityRepository;
import com.quaneto.k.z.service.RequestFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the community repository as the request factory.
 */
public final class RequestFactoryFactory implements Factory<RequestFactory> {
    private final AppModule module;
    /**
     * Holds the provider rather than an instance, so the repository is not resolved until get()
     * runs.
     */
    private final Provider<CommunityRepository> communityRepositoryProvider;

    public RequestFactoryFactory(AppModule module, Provider<CommunityRepository> communityRepositoryProvider) {
        this.module = module;
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    public static RequestFactoryFactory create(AppModule module, Provider<CommunityRepository> communityRepositoryProvider) {
        return new RequestFactoryFactory(module, communityRepositoryProvider);
    }

    public static RequestFactory proxyProvide(AppModule module, CommunityRepository communityRepository) {
        // A null from the module raises NullPointerException with this message rather than being
        // returned.
        return Preconditions.checkNotNull(module.bindRequestFactory(communityRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RequestFactory get() {
        // No result is cached here; repeated get() calls repeat both the provider lookup and the
        // module call.
        return proxyProvide(module, communityRepositoryProvider.get());
    }
}
