/*
 * Sets the package-private repository field of a LinkedEntityLoader, which it uses to send the
 * entity and its id.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.model.share.ShareApi;

import dagger.MembersInjector;

public final class LinkedEntityLoaderInjector implements MembersInjector<LinkedEntityLoader> {
  public static void injectRepository(LinkedEntityLoader instance, ShareApi repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<ShareApi> repositoryProvider;

  public LinkedEntityLoaderInjector(javax.inject.Provider<ShareApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(LinkedEntityLoader instance) {
    // Takes a ShareApi from the provider on every call.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Same as injectRepository under another name.
   */
  public static void injectShareApi(LinkedEntityLoader instance, ShareApi repository) {
    injectRepository(instance, repository);
  }
}
