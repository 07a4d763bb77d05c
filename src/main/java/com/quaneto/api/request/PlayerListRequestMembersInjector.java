/*
 * Sets the ProfileLookup on a PlayerListRequest. injectMembers takes one from the provider per
 * call and hands it to injectApiService, which writes the package-private field.
 */
package com.quaneto.api.request;

import com.quaneto.profile.lookup.ProfileLookup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerListRequestMembersInjector
    implements MembersInjector<PlayerListRequest> {

  @Override
  public void injectMembers(PlayerListRequest instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  private final Provider<ProfileLookup> apiServiceProvider;

  public PlayerListRequestMembersInjector(
      Provider<ProfileLookup> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static void injectApiService(
      PlayerListRequest instance, ProfileLookup apiService) {
    instance.apiService = apiService;
  }
}
