/*
 * Exposes a MembershipService as the MembershipRepository: each get fetches the service from its
 * provider and passes it to AppModule.bindMembershipRepository.
 */
package com.quaneto.di.provider;

import com.quaneto.membership.api.MembershipService;
import com.quaneto.usecase.model.membership.MembershipRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the membership service as the membership repository.
 */
public final class MembershipRepositoryFactory implements Factory<MembershipRepository> {
    private final AppModule module;
    /**
     * This MembershipService is imported from com.quaneto.membership.api. It is not the same-named
     * type from com.quaneto.i.d.membership that ProductApiFactory takes, so the two factories
     * depend on different services.
     */
    private final Provider<MembershipService> membershipServiceProvider;

    public MembershipRepositoryFactory(AppModule module, Provider<MembershipService> membershipServiceProvider) {
        this.module = module;
        this.membershipServiceProvider = membershipServiceProvider;
    }

    public static MembershipRepositoryFactory create(AppModule module, Provider<MembershipService> membershipServiceProvider) {
        return new MembershipRepositoryFactory(module, membershipServiceProvider);
    }

    public static MembershipRepository proxyProvide(AppModule module, MembershipService membershipService) {
        // The service passes through the module unchanged; a null return throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindMembershipRepository(membershipService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MembershipRepository get() {
        return proxyProvide(module, membershipServiceProvider.get());
    }
}
