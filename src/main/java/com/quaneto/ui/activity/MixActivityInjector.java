package com.quaneto.ui.activity;

import com.quaneto.organization.request.AboutRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of MixActivity; each inject method sets the field of its parameter type.
 */
public final class MixActivityInjector implements MembersInjector<MixActivity> {
  private final Provider<AboutRequest> organizationRepositoryProvider;

  public MixActivityInjector(Provider<AboutRequest> organizationRepositoryProvider) {
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  @Override
  public void injectMembers(MixActivity instance) {
    injectOrganizationRepository(instance, organizationRepositoryProvider.get());
  }

  public static void injectOrganizationRepository(MixActivity instance, AboutRequest organizationRepository) {
    instance.organizationRepository = organizationRepository;
  }
}
