/*
 * Dagger factory for SearchApi: each get() feeds a PositionRepositoryImpl from its provider into
 * AppModule.bindSearchApi and rejects a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.positions.PositionRepositoryImpl;
import com.quaneto.search.SearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the position repository as the search API.
 */
public final class SearchApiFactory implements Factory<SearchApi> {
    private final AppModule module;
    /**
     * Typed to the concrete PositionRepositoryImpl, so callers of create must supply a provider of
     * that class, not of an interface.
     */
    private final Provider<PositionRepositoryImpl> positionRepositoryProvider;

    public SearchApiFactory(AppModule module, Provider<PositionRepositoryImpl> positionRepositoryProvider) {
        this.module = module;
        this.positionRepositoryProvider = positionRepositoryProvider;
    }

    public static SearchApiFactory create(AppModule module, Provider<PositionRepositoryImpl> positionRepositoryProvider) {
        return new SearchApiFactory(module, positionRepositoryProvider);
    }

    public static SearchApi proxyProvide(AppModule module, PositionRepositoryImpl positionRepository) {
        // Throws NullPointerException with the given message when the module returns null.
        return Preconditions.checkNotNull(module.bindSearchApi(positionRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchApi get() {
        // The provider runs first, then the module; neither result is kept.
        return proxyProvide(module, positionRepositoryProvider.get());
    }
}
