/*
 * Sets the package-private service field of a RecordLoader, either from a provider through
 * injectMembers or directly through injectService.
 */
package com.quaneto.query.remote.removal;

import com.quaneto.i.removal.ItemRemover;

import dagger.MembersInjector;

public final class RecordLoaderInjector implements MembersInjector<RecordLoader> {
  public static void injectService(RecordLoader instance, ItemRemover service) {
    instance.service = service;
  }

  private final javax.inject.Provider<ItemRemover> serviceProvider;

  public RecordLoaderInjector(javax.inject.Provider<ItemRemover> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(RecordLoader instance) {
    // Takes an ItemRemover from the provider on every call.
    injectService(instance, serviceProvider.get());
  }
}
