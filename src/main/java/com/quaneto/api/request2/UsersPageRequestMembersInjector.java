/*
 * Puts a TextLookupApi into the package-private service field of a UsersPageRequest. injectMembers
 * asks the stored provider on each call, while injectService and injectTextLookupApi, which
 * forwards, take it from the caller. This has to run before the request is built.
 */
package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import dagger.MembersInjector;

public final class UsersPageRequestMembersInjector implements MembersInjector<UsersPageRequest> {
  public static void injectService(UsersPageRequest instance, TextLookupApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<TextLookupApi> serviceProvider;

  public UsersPageRequestMembersInjector(javax.inject.Provider<TextLookupApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(UsersPageRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectTextLookupApi(UsersPageRequest instance, TextLookupApi service) {
    injectService(instance, service);
  }
}
