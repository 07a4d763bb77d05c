package com.quaneto.k.z.owner.request;

import com.quaneto.k.z.owner.OwnerPageApi;

import e.b_2;

public final class OwnerListRequestMembersInjector implements b_2<OwnerListRequest> {
  /**
   * Writes the package-private api field directly; run this before the request is built.
   */
  public static void injectApi(OwnerListRequest instance, OwnerPageApi api) {
    instance.api = api;
  }
}
