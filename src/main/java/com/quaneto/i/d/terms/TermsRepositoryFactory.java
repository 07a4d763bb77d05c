package com.quaneto.i.d.terms;

import com.quaneto.i.network.ApiServiceProvider;

import h.a.a_2;

public final class TermsRepositoryFactory implements e.c.b_2<TermsRepository> {
    private final a_2<ApiServiceProvider> restApiProvider;

    public TermsRepositoryFactory(a_2<ApiServiceProvider> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static TermsRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider) {
        return new TermsRepositoryFactory(restApiProvider);
    }

    /**
     * The API provider is the only dependency and goes through the constructor, so no member
     * injection is needed.
     */
    public static TermsRepository newInstance(a_2<ApiServiceProvider> restApiProvider) {
        return new TermsRepository(restApiProvider.get());
    }

    @Override
    public TermsRepository get() {
        return newInstance(restApiProvider);
    }
}
