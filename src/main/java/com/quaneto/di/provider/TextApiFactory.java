/*
 * Dagger factory for TextApi: each get() resolves a RecommendationRepositoryImpl and hands it to
 * AppModule.bindTextApi, rejecting a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.recommendation.RecommendationRepositoryImpl;
import com.quaneto.text.TextApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the recommendation repository as the text API.
 */
public final class TextApiFactory implements Factory<TextApi> {
    private final AppModule module;
    /**
     * Typed to the concrete RecommendationRepositoryImpl, so create needs a provider of that class
     * rather than of an interface.
     */
    private final Provider<RecommendationRepositoryImpl> recommendationRepositoryProvider;

    public TextApiFactory(AppModule module, Provider<RecommendationRepositoryImpl> recommendationRepositoryProvider) {
        this.module = module;
        this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    }

    public static TextApiFactory create(AppModule module, Provider<RecommendationRepositoryImpl> recommendationRepositoryProvider) {
        return new TextApiFactory(module, recommendationRepositoryProvider);
    }

    public static TextApi proxyProvide(AppModule module, RecommendationRepositoryImpl recommendationRepository) {
        // Throws NullPointerException with this message when the module yields null.
        return Preconditions.checkNotNull(module.bindTextApi(recommendationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TextApi get() {
        // Each call repeats the provider lookup and the module call.
        return proxyProvide(module, recommendationRepositoryProvider.get());
    }
}
