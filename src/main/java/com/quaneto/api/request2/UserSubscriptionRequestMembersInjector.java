/*
 * Puts a TextLookupApi into the package-private service field of a UserSubscriptionRequest.
 * injectMembers asks the stored provider on each call, while injectService and
 * injectTextLookupApi, which forwards, take it from the caller. This has to run before the request
 * builds its Single.
 */
package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import dagger.MembersInjector;

public final class UserSubscriptionRequestMembersInjector implements MembersInjector<UserSubscriptionRequest> {
  public static void injectService(UserSubscriptionRequest instance, TextLookupApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<TextLookupApi> serviceProvider;

  public UserSubscriptionRequestMembersInjector(javax.inject.Provider<TextLookupApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(UserSubscriptionRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectTextLookupApi(UserSubscriptionRequest instance, TextLookupApi service) {
    injectService(instance, service);
  }
}
