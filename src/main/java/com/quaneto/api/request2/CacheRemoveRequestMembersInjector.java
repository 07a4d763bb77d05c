/*
 * Puts a TextLookupApi into the package-private service field of a CacheRemoveRequest.
 * injectMembers takes it from the provider, while injectService and injectLookupApi, which only
 * forwards, take it from the caller. This has to run before the request builds its Single.
 */
package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import dagger.MembersInjector;

public final class CacheRemoveRequestMembersInjector implements MembersInjector<CacheRemoveRequest> {
  public static void injectService(CacheRemoveRequest instance, TextLookupApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<TextLookupApi> serviceProvider;

  public CacheRemoveRequestMembersInjector(javax.inject.Provider<TextLookupApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(CacheRemoveRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectLookupApi(CacheRemoveRequest instance, TextLookupApi service) {
    injectService(instance, service);
  }
}
