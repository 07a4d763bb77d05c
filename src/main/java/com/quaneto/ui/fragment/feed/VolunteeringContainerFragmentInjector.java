/*
 * Dagger members injector that sets VolunteeringContainerFragment's organization use case from its
 * Provider, once for each injectMembers call made from the fragment's onAttach.
 */
package com.quaneto.ui.fragment.feed;

import com.quaneto.i.d.organization.GetOrganizationUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VolunteeringContainerFragmentInjector implements MembersInjector<VolunteeringContainerFragment> {
  private final Provider<GetOrganizationUseCase> organizationRepositoryProvider;

  public VolunteeringContainerFragmentInjector(Provider<GetOrganizationUseCase> organizationRepositoryProvider) {
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  @Override
  public void injectMembers(VolunteeringContainerFragment instance) {
    injectOrganizationRepository(instance, organizationRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why that field cannot be private.
   */
  public static void injectOrganizationRepository(VolunteeringContainerFragment instance,
      GetOrganizationUseCase organizationRepository) {
    instance.organizationRepository = organizationRepository;
  }
}
