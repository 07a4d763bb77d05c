package com.quaneto.i.d.subscription;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class SubscriptionServiceFactory implements b_2<SubscriptionService> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public SubscriptionServiceFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public SubscriptionService get() {
    // Each get builds a new SubscriptionService, so callers never share an instance through this
    // factory.
    return provideInstance(restApiProvider);
  }

  public static SubscriptionService provideInstance(a_2<ApiServiceProvider> restApiProvider) {
    SubscriptionService instance = new SubscriptionService();
    // Field injection runs after the no-arg constructor. Returning before this line would leave
    // restApi null.
    SubscriptionServiceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }

  public static SubscriptionServiceFactory create(a_2<ApiServiceProvider> restApiProvider) {
    return new SubscriptionServiceFactory(restApiProvider);
  }
}
