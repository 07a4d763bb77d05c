/*
 * Assigns the mapper field of an existing LikesRepository, and the static method is what the
 * factory calls.
 */
package com.quaneto.api.common.likes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesRepositoryMembersInjector implements MembersInjector<LikesRepository> {
  private Provider<UserLikesMapper> userLikesMapperProvider;

  @Override
  public void injectMembers(LikesRepository instance) {
    injectUserLikesMapper(instance, userLikesMapperProvider.get());
  }

  public static void injectUserLikesMapper(LikesRepository instance,
      UserLikesMapper userLikesMapper) {
    // Writes the package-private field directly, which ties this class to the package of
    // LikesRepository.
    instance.userLikesMapper = userLikesMapper;
  }
}
