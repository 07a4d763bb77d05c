/*
 * Assigns the package-visible restApi field of an existing MessagesRepository, either with a given
 * value through static injectRestApi, which the factory calls, or from the provider field through
 * injectMembers.
 */
package com.quaneto.i.d.messages;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesRepositoryMembersInjector implements MembersInjector<MessagesRepository> {
  private Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(MessagesRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(MessagesRepository instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
