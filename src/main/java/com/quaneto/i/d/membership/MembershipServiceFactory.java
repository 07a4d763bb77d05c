/*
 * Dagger factory that builds a new MembershipService on each get call, resolving the
 * ApiServiceProvider from its Provider at that moment rather than when the factory is constructed.
 */
package com.quaneto.i.d.membership;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipServiceFactory implements Factory<MembershipService> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public MembershipServiceFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public MembershipService get() {
    return provideInstance(restApiProvider);
  }

  public static MembershipServiceFactory create(
      Provider<ApiServiceProvider> restApiProvider) {
    return new MembershipServiceFactory(restApiProvider);
  }

  public static MembershipService provideInstance(
      Provider<ApiServiceProvider> restApiProvider) {
    // restApiProvider.get() runs on every call, so each new service receives whatever instance the
    // provider hands out at that time.
    return new MembershipService(restApiProvider.get());
  }
}
