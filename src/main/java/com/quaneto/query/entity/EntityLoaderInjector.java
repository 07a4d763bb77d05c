/*
 * Fills the package-private repository field of an EntityLoader, either from a provider through
 * injectMembers or directly through the static helpers.
 */
package com.quaneto.query.entity;

import com.quaneto.usecase.model.share.ShareApi;

import dagger.MembersInjector;

public final class EntityLoaderInjector implements MembersInjector<EntityLoader> {
  public static void injectRepository(EntityLoader instance, ShareApi repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<ShareApi> repositoryProvider;

  public EntityLoaderInjector(javax.inject.Provider<ShareApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(EntityLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Does the same as injectRepository under a second name.
   */
  public static void injectShareApi(EntityLoader instance, ShareApi repository) {
    injectRepository(instance, repository);
  }
}
