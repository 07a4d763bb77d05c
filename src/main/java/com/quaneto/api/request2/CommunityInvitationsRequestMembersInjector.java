/*
 * Puts a TextLookupApi into the package-private service field of a CommunityInvitationsRequest.
 * injectMembers asks the stored provider on each call, while injectService and
 * injectTextLookupApi, which forwards, take it from the caller. This has to run before the request
 * is built.
 */
package com.quaneto.api.request2;

import com.quaneto.k.subscription.TextLookupApi;

import dagger.MembersInjector;

public final class CommunityInvitationsRequestMembersInjector implements MembersInjector<CommunityInvitationsRequest> {
  public static void injectService(CommunityInvitationsRequest instance, TextLookupApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<TextLookupApi> serviceProvider;

  public CommunityInvitationsRequestMembersInjector(javax.inject.Provider<TextLookupApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(CommunityInvitationsRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectTextLookupApi(CommunityInvitationsRequest instance, TextLookupApi service) {
    injectService(instance, service);
  }
}
