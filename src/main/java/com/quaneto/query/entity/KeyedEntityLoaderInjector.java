/*
 * Sets the package-private repository field of a KeyedEntityLoader, which buildUseCaseSingle uses
 * for the preview request.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.model.share.ShareApi;

import dagger.MembersInjector;

public final class KeyedEntityLoaderInjector implements MembersInjector<KeyedEntityLoader> {
  public static void injectRepository(KeyedEntityLoader instance, ShareApi repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<ShareApi> repositoryProvider;

  public KeyedEntityLoaderInjector(javax.inject.Provider<ShareApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(KeyedEntityLoader instance) {
    // Takes a ShareApi from the provider on every call.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Same as injectRepository under another name.
   */
  public static void injectShareApi(KeyedEntityLoader instance, ShareApi repository) {
    injectRepository(instance, repository);
  }
}
