/*
 * Assigns the package-visible restApi field of an existing SubscriptionService, either with a
 * given value through static injectRestApi, which the factory calls, or from the provider field
 * through injectMembers.
 */
package com.quaneto.i.d.subscription;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionServiceMembersInjector
    implements MembersInjector<SubscriptionService> {
  private Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(SubscriptionService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(SubscriptionService instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
