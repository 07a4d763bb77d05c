/*
 * Dagger factory for TermsRepository; the repository needs only its constructor argument, so no
 * members injector is involved, and each get() builds a new repository from the current
 * ApiServiceProvider.
 */
package com.quaneto.i.d.terms;

import com.quaneto.i.network.ApiServiceProvider;

import javax.inject.Provider;

public final class TermsRepositoryFactory implements dagger.internal.Factory<TermsRepository> {
    private final Provider<ApiServiceProvider> restApiProvider;

    public TermsRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static TermsRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider) {
        return new TermsRepositoryFactory(restApiProvider);
    }

    /**
     * Reads the provider once per call, and the repository keeps that ApiServiceProvider for its
     * lifetime.
     */
    public static TermsRepository newInstance(Provider<ApiServiceProvider> restApiProvider) {
        return new TermsRepository(restApiProvider.get());
    }

    @Override
    public TermsRepository get() {
        return newInstance(restApiProvider);
    }
}
