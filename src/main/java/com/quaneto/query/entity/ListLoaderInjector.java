/*
 * Sets the package-private repository field of a ListLoader, which it uses to request a page with
 * its parameters.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.model.share.ShareApi;

import dagger.MembersInjector;

public final class ListLoaderInjector implements MembersInjector<ListLoader> {
  public static void injectRepository(ListLoader instance, ShareApi repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<ShareApi> repositoryProvider;

  public ListLoaderInjector(javax.inject.Provider<ShareApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ListLoader instance) {
    // Takes a ShareApi from the provider on every call.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Same as injectRepository under another name.
   */
  public static void injectShareApi(ListLoader instance, ShareApi repository) {
    injectRepository(instance, repository);
  }
}
