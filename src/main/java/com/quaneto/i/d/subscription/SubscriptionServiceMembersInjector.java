package com.quaneto.i.d.subscription;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class SubscriptionServiceMembersInjector
    implements b_2<SubscriptionService> {
  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must stay in the same package.
   */
  public static void injectRestApi(SubscriptionService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
