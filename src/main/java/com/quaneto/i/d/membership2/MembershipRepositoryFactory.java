/*
 * Builds MembershipRepository objects for injection. The API provider goes in through the
 * constructor and the mapper is injected into the field right after, so each repository is
 * complete before it is returned. Each get call produces a new repository and makes one get call
 * on each of the two providers.
 */
package com.quaneto.i.d.membership2;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MembershipRepositoryFactory implements Factory<MembershipRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;
  private final Provider<MembershipMapper> mapperProvider;

  public MembershipRepositoryFactory(
      Provider<ApiServiceProvider> restApiProvider, Provider<MembershipMapper> mapperProvider) {
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public MembershipRepository get() {
    return newInstance(restApiProvider, mapperProvider);
  }

  public static MembershipRepositoryFactory create(
      Provider<ApiServiceProvider> restApiProvider, Provider<MembershipMapper> mapperProvider) {
    return new MembershipRepositoryFactory(restApiProvider, mapperProvider);
  }

  public static MembershipRepository newInstance(
      Provider<ApiServiceProvider> restApiProvider, Provider<MembershipMapper> mapperProvider) {
    MembershipRepository instance = new MembershipRepository(restApiProvider.get());
    // This must run before the repository is used, because fetchOrganizations dereferences the
    // mapper field when it maps a response.
    MembershipRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
    return instance;
  }
}
