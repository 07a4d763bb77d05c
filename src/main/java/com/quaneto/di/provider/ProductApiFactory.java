/*
 * Exposes a MembershipService from com.quaneto.i.d.membership as the ProductApi: each get fetches
 * the service from its provider and passes it to AppModule.bindProductApi.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.membership.MembershipService;
import com.quaneto.usecase.model.product.ProductApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the membership product service as the product API.
 */
public final class ProductApiFactory implements Factory<ProductApi> {
    private final AppModule module;
    /**
     * Distinct from the same-named MembershipService that MembershipRepositoryFactory takes from
     * com.quaneto.membership.api.
     */
    private final Provider<MembershipService> membershipServiceProvider;

    public ProductApiFactory(AppModule module, Provider<MembershipService> membershipServiceProvider) {
        this.module = module;
        this.membershipServiceProvider = membershipServiceProvider;
    }

    public static ProductApiFactory create(AppModule module, Provider<MembershipService> membershipServiceProvider) {
        return new ProductApiFactory(module, membershipServiceProvider);
    }

    public static ProductApi proxyProvide(AppModule module, MembershipService membershipService) {
        // The module's result is returned unchanged. If it is null, checkNotNull throws a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.bindProductApi(membershipService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProductApi get() {
        return proxyProvide(module, membershipServiceProvider.get());
    }
}
