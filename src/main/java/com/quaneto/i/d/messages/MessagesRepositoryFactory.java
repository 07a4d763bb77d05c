package com.quaneto.i.d.messages;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class MessagesRepositoryFactory implements b_2<MessagesRepository> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public MessagesRepositoryFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public MessagesRepository get() {
    // Each get builds a new repository.
    return provideInstance(restApiProvider);
  }

  public static MessagesRepository provideInstance(a_2<ApiServiceProvider> restApiProvider) {
    // restApiProvider.get() is called twice, once for the constructor and once for field
    // injection. The field keeps the second value.
    MessagesRepository instance = new MessagesRepository(restApiProvider.get());
    MessagesRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }

  public static MessagesRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider) {
    return new MessagesRepositoryFactory(restApiProvider);
  }
}
