/*
 * Sets the ApiServiceProvider field of a PostUseCase, either from a given value through the static
 * method the factory uses, or from the held provider in injectMembers, which reads it again on
 * each call.
 */
package com.quaneto.api.common.post;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostUseCaseInjector implements MembersInjector<PostUseCase> {
  private Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(PostUseCase instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public PostUseCaseInjector(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public void injectMembers(PostUseCase instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
