package com.quaneto.ui.fragment.feed;

import com.quaneto.i.d.organization.GetOrganizationUseCase;

import e.b_2;

public final class VolunteeringContainerFragmentInjector implements b_2<VolunteeringContainerFragment> {
  public static void injectOrganizationRepository(VolunteeringContainerFragment instance,
      GetOrganizationUseCase organizationRepository) {
    instance.organizationRepository = organizationRepository;
  }
}
