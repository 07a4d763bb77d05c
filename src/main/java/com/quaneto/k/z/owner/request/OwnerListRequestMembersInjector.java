/*
 * Sets OwnerListRequest's api field after construction, either from the stored Provider on
 * injectMembers or from a given value through injectApi.
 */
package com.quaneto.k.z.owner.request;

import com.quaneto.k.z.owner.OwnerPageApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerListRequestMembersInjector implements MembersInjector<OwnerListRequest> {
  private Provider<OwnerPageApi> apiProvider;

  public OwnerListRequestMembersInjector(Provider<OwnerPageApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static void injectApi(OwnerListRequest instance, OwnerPageApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(OwnerListRequest instance) {
    // Calls the provider on every injection, so each request gets whatever the provider returns at
    // that moment.
    injectApi(instance, apiProvider.get());
  }
}
