/*
 * Dagger factory for ReportApi: each get() resolves both a MembershipSource and a
 * MembershipRepository and passes the pair to AppModule.provideReportApi, then rejects a null
 * result.
 */
package com.quaneto.di.provider;

import com.quaneto.api.membership.MembershipRepository;
import com.quaneto.api.membership.MembershipSource;
import com.quaneto.usecase.model.report.ReportApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module the local and the remote membership source; the module picks the one to use.
 */
public final class ReportApiFactory implements Factory<ReportApi> {
    private final AppModule module;
    /**
     * Both providers are queried on every get(), so each dependency is resolved even if the module
     * uses only one of them.
     */
    private final Provider<MembershipSource> membershipSourceProvider;
    private final Provider<MembershipRepository> membershipRepositoryProvider;

    public ReportApiFactory(AppModule module, Provider<MembershipSource> membershipSourceProvider, Provider<MembershipRepository> membershipRepositoryProvider) {
        this.module = module;
        this.membershipSourceProvider = membershipSourceProvider;
        this.membershipRepositoryProvider = membershipRepositoryProvider;
    }

    public static ReportApiFactory create(AppModule module, Provider<MembershipSource> membershipSourceProvider, Provider<MembershipRepository> membershipRepositoryProvider) {
        return new ReportApiFactory(module, membershipSourceProvider, membershipRepositoryProvider);
    }

    /**
     * Static form that can be called without a factory instance; checkNotNull is the only check
     * this code places on the module's output.
     */
    public static ReportApi proxyProvide(AppModule module, MembershipSource membershipSource, MembershipRepository membershipRepository) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideReportApi(membershipSource, membershipRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportApi get() {
        // Java evaluates arguments left to right, so the source provider is resolved before the
        // repository provider.
        return proxyProvide(module, membershipSourceProvider.get(), membershipRepositoryProvider.get());
    }
}
