/*
 * Dagger factory that creates a new SubscriptionService on each get() and sets its restApi field
 * from the provider before returning it. create only stores the provider.
 */
package com.quaneto.i.d.subscription;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionServiceFactory implements Factory<SubscriptionService> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public SubscriptionServiceFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public SubscriptionService get() {
    return provideInstance(restApiProvider);
  }

  public static SubscriptionService provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    // The no-argument constructor leaves restApi unset, so the injection below must happen before
    // the instance is returned.
    SubscriptionService instance = new SubscriptionService();
    SubscriptionServiceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }

  public static SubscriptionServiceFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new SubscriptionServiceFactory(restApiProvider);
  }
}
