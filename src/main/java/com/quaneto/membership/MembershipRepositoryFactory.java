/*
 * Dagger Factory that builds MembershipRepository in two steps: construct it with the
 * ApiServiceProvider, then set the mapper field through MembershipRepositoryInjector. Each get()
 * asks both providers once and returns a new repository.
 */
package com.quaneto.membership;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation factory for {@link MembershipRepository} instances.
 */
public final class MembershipRepositoryFactory implements Factory<MembershipRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<MembershipPlanMapper> membershipResponseMapperProvider;

  public MembershipRepositoryFactory(Provider<ApiServiceProvider> restApiProvider, Provider<MembershipPlanMapper> membershipResponseMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.membershipResponseMapperProvider = membershipResponseMapperProvider;
  }

  public static MembershipRepositoryFactory create(
          Provider<ApiServiceProvider> restApiProvider,
          Provider<MembershipPlanMapper> membershipResponseMapperProvider) {
    return new MembershipRepositoryFactory(
            restApiProvider, membershipResponseMapperProvider);
  }

  /**
   * Creates a {@link MembershipRepository} and injects its mapper from the given providers.
   */
  public static MembershipRepository newInstance(Provider<ApiServiceProvider> restApiProvider, Provider<MembershipPlanMapper> membershipResponseMapperProvider) {
    // The constructor takes only the service provider, so the mapper must be set next; until then
    // search and getAll fail with NullPointerException when their results are mapped.
    MembershipRepository membershipRepository = new MembershipRepository(restApiProvider.get());
    MembershipRepositoryInjector.injectMapper(membershipRepository, membershipResponseMapperProvider.get());
    return membershipRepository;
  }

  /**
   * No caching: every call builds and injects a fresh repository.
   */
  @Override
  public MembershipRepository get() {
    return newInstance(restApiProvider, membershipResponseMapperProvider);
  }
}
