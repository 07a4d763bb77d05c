package com.quaneto.api.request2;

import com.quaneto.search.SearchApi;

import e.b_2;

public final class ItemListRequestMembersInjector implements b_2<ItemListRequest> {
  /**
   * Must run before buildUseCaseSingle, which calls service directly.
   */
  public static void injectService(ItemListRequest instance, SearchApi service) {
    instance.service = service;
  }
}
