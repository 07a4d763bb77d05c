/*
 * Assigns PostRepositoryImpl.restApi: PostRepositoryFactory calls the static injectRestApi with an
 * already-resolved ApiServiceProvider, while injectMembers resolves one from restApiProvider.
 */
package com.quaneto.i.d.post;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostRepositoryMembersInjector implements MembersInjector<PostRepositoryImpl> {
  private Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(PostRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(PostRepositoryImpl instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
