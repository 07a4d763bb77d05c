package com.quaneto.i.d.post;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class PostRepositoryMembersInjector implements b_2<PostRepositoryImpl> {
  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must stay in PostRepositoryImpl's
   * package.
   */
  public static void injectRestApi(PostRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
