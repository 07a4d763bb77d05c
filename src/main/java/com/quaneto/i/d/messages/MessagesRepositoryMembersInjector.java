package com.quaneto.i.d.messages;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class MessagesRepositoryMembersInjector implements b_2<MessagesRepository> {
  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly. By the time this runs, the constructor has already
   * set it.
   */
  public static void injectRestApi(MessagesRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
