package com.quaneto.membership.api;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MembershipService. Each get() calls restApiProvider.get() and wraps the
 * result in a new service, so nothing here is cached between calls.
 */
public final class MembershipServiceProvider implements Factory<MembershipService> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public MembershipServiceProvider(Provider<ApiServiceProvider> restApiProvider) {  
    this.restApiProvider = restApiProvider;
  }

  @Override
  public MembershipService get() {  
    return newInstance(restApiProvider);
  }

  public static MembershipServiceProvider create(Provider<ApiServiceProvider> restApiProvider) {  
    return new MembershipServiceProvider(restApiProvider);
  }

  /**
   * Static form of get(), usable without a factory instance. It resolves the provider once and
   * passes the value to the MembershipService constructor.
   */
  public static MembershipService newInstance(Provider<ApiServiceProvider> restApiProvider) {  
    return new MembershipService(restApiProvider.get());
  }
}
