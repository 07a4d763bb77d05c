/*
 * Dagger factory for SuggestionSource: get() resolves a PathRequestService from its provider,
 * passes it to AppModule.bindSuggestionSource, and null-checks what comes back.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.pathrequest.PathRequestService;
import com.quaneto.model.search.SuggestionSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the path request service as the suggestion source.
 */
public final class SuggestionSourceFactory implements Factory<SuggestionSource> {
    private final AppModule module;
    /**
     * Looked up on each get(), so the factory itself holds no service instance.
     */
    private final Provider<PathRequestService> pathRequestServiceProvider;

    public SuggestionSourceFactory(AppModule module, Provider<PathRequestService> pathRequestServiceProvider) {
        this.module = module;
        this.pathRequestServiceProvider = pathRequestServiceProvider;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static SuggestionSourceFactory create(AppModule module, Provider<PathRequestService> pathRequestServiceProvider) {
        return new SuggestionSourceFactory(module, pathRequestServiceProvider);
    }

    public static SuggestionSource proxyProvide(AppModule module, PathRequestService pathRequestService) {
        // Throws NullPointerException with this message when the module yields null.
        return Preconditions.checkNotNull(module.bindSuggestionSource(pathRequestService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SuggestionSource get() {
        // Provider first, then module; the returned SuggestionSource is not stored here.
        return proxyProvide(module, pathRequestServiceProvider.get());
    }
}
