/*
 * Puts a SearchApi into the package-private service field of an ItemListRequest. injectMembers
 * takes it from the provider, while injectService and injectSearchApi, which forwards, take it
 * from the caller. This has to happen before building.
 */
package com.quaneto.api.request2;

import com.quaneto.search.SearchApi;

import dagger.MembersInjector;

public final class ItemListRequestMembersInjector implements MembersInjector<ItemListRequest> {
  public static void injectService(ItemListRequest instance, SearchApi service) {
    instance.service = service;
  }

  private final javax.inject.Provider<SearchApi> serviceProvider;

  public ItemListRequestMembersInjector(javax.inject.Provider<SearchApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(ItemListRequest instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectSearchApi(ItemListRequest instance, SearchApi service) {
    injectService(instance, service);
  }
}
