/*
 * Exposes a MembershipRepository from com.quaneto.i.d.membership2 as the OrganizationApi: each get
 * fetches it from its provider and passes it to AppModule.bindOrganizationApi.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.membership2.MembershipRepository;
import com.quaneto.model2.OrganizationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the organization membership repository as the organization API.
 */
public final class OrganizationApiFactory implements Factory<OrganizationApi> {
    private final AppModule module;
    /**
     * This is not the usecase MembershipRepository that MembershipRepositoryFactory provides; it
     * is a different type imported from com.quaneto.i.d.membership2.
     */
    private final Provider<MembershipRepository> membershipRepositoryProvider;

    public OrganizationApiFactory(AppModule module, Provider<MembershipRepository> membershipRepositoryProvider) {
        this.module = module;
        this.membershipRepositoryProvider = membershipRepositoryProvider;
    }

    public static OrganizationApiFactory create(AppModule module, Provider<MembershipRepository> membershipRepositoryProvider) {
        return new OrganizationApiFactory(module, membershipRepositoryProvider);
    }

    public static OrganizationApi proxyProvide(AppModule module, MembershipRepository membershipRepository) {
        // The result of bindOrganizationApi is passed on unchanged unless it is null, which throws
        // a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.bindOrganizationApi(membershipRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrganizationApi get() {
        return proxyProvide(module, membershipRepositoryProvider.get());
    }
}
