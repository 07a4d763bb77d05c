package com.quaneto.i.d.recommendation;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class RecommendationRepositoryImplMembersInjector
    implements b_2<RecommendationRepositoryImpl> {
  private a_2<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must stay in the same package as the
   * repository.
   */
  public static void injectRestApi(
      RecommendationRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
