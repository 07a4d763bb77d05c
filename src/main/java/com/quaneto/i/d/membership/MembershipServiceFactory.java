package com.quaneto.i.d.membership;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class MembershipServiceFactory implements b_2<MembershipService> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public MembershipServiceFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public MembershipService get() {
    return provideInstance(restApiProvider);
  }

  public static MembershipServiceFactory create(
      a_2<ApiServiceProvider> restApiProvider) {
    return new MembershipServiceFactory(restApiProvider);
  }

  public static MembershipService provideInstance(
      a_2<ApiServiceProvider> restApiProvider) {
    // restApi goes through the constructor, so no members-injection step follows and the service
    // is complete on return.
    return new MembershipService(restApiProvider.get());
  }
}
