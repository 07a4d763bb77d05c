/*
 * Dagger members injector that writes the organization service into a use case that has already
 * been built. The static method lets factories inject a value they already hold.
 */
package com.quaneto.i.d.organization;

import com.quaneto.organization.OrganizationService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetOrganizationUseCaseMembersInjector implements MembersInjector<GetOrganizationUseCase> {

    private Provider<OrganizationService> organizationRepositoryProvider;

    /**
     * Assigns the package-private field directly, so this class must stay in the use case's
     * package.
     */
    public static void injectOrganizationRepository(GetOrganizationUseCase instance, OrganizationService organizationRepository) {
        instance.organizationRepository = organizationRepository;
    }

    @Override
    public void injectMembers(GetOrganizationUseCase instance) {
        // Overwrites any repository the instance already has.
        injectOrganizationRepository(instance, organizationRepositoryProvider.get());
    }
}
