/*
 * Fills NameRequest's provider field after construction, taking the value from the stored Provider
 * on injectMembers or directly through injectProvider.
 */
package com.quaneto.k.z.name.request;

import com.quaneto.k.z.name.NameProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameRequestMembersInjector implements MembersInjector<NameRequest> {
  private Provider<NameProvider> providerProvider;

  public static void injectProvider(NameRequest instance, NameProvider provider) {
    instance.provider = provider;
  }

  @Override
  public void injectMembers(NameRequest instance) {
    injectProvider(instance, providerProvider.get());
  }
}
