/*
 * Puts a TextLookupApi into the package-private service field of a CacheUpdateRequest.
 * injectMembers takes it from the provider, while injectService and injectLookupApi, which only
 * forwards, take it from the caller. This has to happen before the request builds its Single.
 */
package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import dagger.MembersInjector;

public final class CacheUpdateRequestMembersInjector implements MembersInjector<CacheUpdateRequest> {
  public static void injectService(CacheUpdateRequest instance, TextLookupApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<TextLookupApi> serviceProvider;

  public CacheUpdateRequestMembersInjector(javax.inject.Provider<TextLookupApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(CacheUpdateRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectLookupApi(CacheUpdateRequest instance, TextLookupApi service) {
    injectService(instance, service);
  }
}
