/*
 * Dagger factory that builds a new MessagesRepository on each get(). The ApiServiceProvider is
 * requested twice, once for the constructor and once for field injection, so with an unscoped
 * provider the field ends up holding the second instance.
 */
package com.quaneto.i.d.messages;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public MessagesRepositoryFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public MessagesRepository get() {
    return provideInstance(restApiProvider);
  }

  public static MessagesRepository provideInstance(Provider<ApiServiceProvider> restApiProvider) {
    MessagesRepository instance = new MessagesRepository(restApiProvider.get());
    MessagesRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }

  public static MessagesRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider) {
    // Only stores the provider; nothing is resolved until get() runs.
    return new MessagesRepositoryFactory(restApiProvider);
  }
}
