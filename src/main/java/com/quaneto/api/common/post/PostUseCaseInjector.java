package com.quaneto.api.common.post;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class PostUseCaseInjector implements b_2<PostUseCase> {
  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly. It must run before any request method is called.
   */
  public static void injectRestApi(PostUseCase instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
