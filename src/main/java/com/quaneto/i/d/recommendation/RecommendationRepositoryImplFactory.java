package com.quaneto.i.d.recommendation;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class RecommendationRepositoryImplFactory implements b_2<RecommendationRepositoryImpl> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public RecommendationRepositoryImplFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static RecommendationRepositoryImplFactory create(
      a_2<ApiServiceProvider> restApiProvider) {
    return new RecommendationRepositoryImplFactory(restApiProvider);
  }

  /**
   * Every call builds a new instance and then sets restApi. Without that step, both fetch methods
   * hit a null field.
   */
  public static RecommendationRepositoryImpl newInstance(
      a_2<ApiServiceProvider> restApiProvider) {
    RecommendationRepositoryImpl instance = new RecommendationRepositoryImpl();
    RecommendationRepositoryImplMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }

  @Override
  public RecommendationRepositoryImpl get() {
    return newInstance(restApiProvider);
  }
}
