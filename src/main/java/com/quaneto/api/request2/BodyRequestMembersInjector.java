/*
 * Fills the package-private service field of a BodyRequest with a TextLookupApi. injectMembers
 * takes it from the stored provider, and the static methods take it from the caller. The class
 * sits in the same package so that it can write that field directly.
 */
package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import dagger.MembersInjector;

public final class BodyRequestMembersInjector implements MembersInjector<BodyRequest> {
  public static void injectService(BodyRequest instance, TextLookupApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<TextLookupApi> serviceProvider;

  public BodyRequestMembersInjector(javax.inject.Provider<TextLookupApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(BodyRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectTextLookupApi(BodyRequest instance, TextLookupApi service) {
    injectService(instance, service);
  }
}
