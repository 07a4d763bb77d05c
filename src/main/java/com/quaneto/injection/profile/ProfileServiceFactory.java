/*
 * Supplies FeedUseCase instances by delegating to ProfileServiceModule. get() resolves all four
 * providers afresh and passes their values to the module, so every call builds a new FeedUseCase
 * and nothing is cached. The static methods allow three ways in: create builds the factory object,
 * provideInstance takes providers, and proxyProvideProfileService takes ready values.
 */
package com.quaneto.injection.profile;

import com.quaneto.usecase.CacheStore;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.feed.FeedRepository;
import com.quaneto.feed.FeedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileServiceFactory implements Factory<FeedUseCase> {
    private final ProfileServiceModule module;

    /**
     * Yields the FeedRepository, which is the module's first argument.
     */
    private final Provider<FeedRepository> clientProvider;

    /**
     * Yields the CacheStore, which is the second argument. The three provider field names do not
     * follow the types they yield.
     */
    private final Provider<CacheStore> configProvider;

    /**
     * Yields the ThreadExecutor passed to the module as its session argument.
     */
    private final Provider<ThreadExecutor> sessionProvider;

    /**
     * Yields the PostExecutionThread passed to the module as its config argument.
     */
    private final Provider<PostExecutionThread> settingsProvider;

    public ProfileServiceFactory(ProfileServiceModule module, Provider<FeedRepository> clientProvider,
                                 Provider<CacheStore> configProvider,
                                 Provider<ThreadExecutor> sessionProvider,
                                 Provider<PostExecutionThread> settingsProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProfileServiceFactory create(ProfileServiceModule module,
                                               Provider<FeedRepository> clientProvider,
                                               Provider<CacheStore> configProvider,
                                               Provider<ThreadExecutor> sessionProvider,
                                               Provider<PostExecutionThread> settingsProvider) {
        return new ProfileServiceFactory(module, clientProvider, configProvider, sessionProvider, settingsProvider);
    }

    /**
     * Calls get() on each provider in argument order before touching the module, so a provider
     * that throws stops creation before the module runs.
     */
    public static FeedUseCase provideInstance(ProfileServiceModule module,
                                              Provider<FeedRepository> clientProvider,
                                              Provider<CacheStore> configProvider,
                                              Provider<ThreadExecutor> sessionProvider,
                                              Provider<PostExecutionThread> settingsProvider) {
        return proxyProvideProfileService(
                module, clientProvider.get(), configProvider.get(), sessionProvider.get(), settingsProvider.get());
    }

    public static FeedUseCase proxyProvideProfileService(ProfileServiceModule module,
                                                         FeedRepository client,
                                                         CacheStore cache,
                                                         ThreadExecutor session,
                                                         PostExecutionThread config) {
        // A null from the module throws a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(
                module.provideProfileService(client, cache, session, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No memoization: each call resolves the providers again and returns a new use case.
     */
    @Override
    public FeedUseCase get() {
        return provideInstance(module, clientProvider, configProvider, sessionProvider, settingsProvider);
    }
}
