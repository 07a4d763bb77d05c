package com.quaneto.k.z.name.request;

import com.quaneto.k.z.name.NameProvider;

import e.b_2;

public final class NameRequestMembersInjector implements b_2<NameRequest> {
  /**
   * Assigns the package-private field directly; run this before the request is built.
   */
  public static void injectProvider(NameRequest instance, NameProvider provider) {
    instance.provider = provider;
  }
}
