/*
 * Dagger factory for SearchGateway: each get() resolves a BranchLinkRepository, passes it to
 * AppModule.bindSearchGateway, and null-checks what comes back.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.branch.BranchLinkRepository;
import com.quaneto.search3.SearchGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the branch link repository as the search gateway.
 */
public final class SearchGatewayFactory implements Factory<SearchGateway> {
    private final AppModule module;
    /**
     * Read only inside get(); the constructor just stores it.
     */
    private final Provider<BranchLinkRepository> branchLinkRepositoryProvider;

    public SearchGatewayFactory(AppModule module, Provider<BranchLinkRepository> branchLinkRepositoryProvider) {
        this.module = module;
        this.branchLinkRepositoryProvider = branchLinkRepositoryProvider;
    }

    /**
     * Static shortcut for the constructor with identical behavior.
     */
    public static SearchGatewayFactory create(AppModule module, Provider<BranchLinkRepository> branchLinkRepositoryProvider) {
        return new SearchGatewayFactory(module, branchLinkRepositoryProvider);
    }

    public static SearchGateway proxyProvide(AppModule module, BranchLinkRepository branchLinkRepository) {
        // A null here throws NullPointerException, so callers of proxyProvide never receive null.
        return Preconditions.checkNotNull(module.bindSearchGateway(branchLinkRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchGateway get() {
        // The repository is resolved anew on every call; whether that yields one shared instance
        // depends on the provider.
        return proxyProvide(module, branchLinkRepositoryProvider.get());
    }
}
