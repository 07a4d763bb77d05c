/*
 * Dagger factory that builds a LikesRepository in two steps: construct it with the
 * ApiServiceProvider, then assign its mapper field. Both providers are read again on each build.
 */
package com.quaneto.api.common.likes;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.quaneto.i.network.ApiServiceProvider;

public final class LikesRepositoryFactory implements Factory<LikesRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  /**
   * Supplies the mapper that is assigned after construction.
   */
  private final Provider<UserLikesMapper> userLikesMapperProvider;

  public LikesRepositoryFactory(Provider<ApiServiceProvider> restApiProvider,
      Provider<UserLikesMapper> userLikesMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.userLikesMapperProvider = userLikesMapperProvider;
  }

  @Override
  public LikesRepository get() {
    return provideInstance(restApiProvider, userLikesMapperProvider);
  }

  public static LikesRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider,
      Provider<UserLikesMapper> userLikesMapperProvider) {
    return new LikesRepositoryFactory(restApiProvider, userLikesMapperProvider);
  }

  public static LikesRepository provideInstance(Provider<ApiServiceProvider> restApiProvider,
      Provider<UserLikesMapper> userLikesMapperProvider) {
    LikesRepository instance = new LikesRepository(restApiProvider.get());
    // The mapper is not a constructor argument, so it has to be set here before the repository is
    // handed out, or fetchPage would reach a null mapper.
    LikesRepositoryMembersInjector.injectUserLikesMapper(instance, userLikesMapperProvider.get());
    return instance;
  }
}
