/*
 * Dagger factory that constructs RecommendationRepositoryImpl with its no-argument constructor and
 * then sets restApi through RecommendationRepositoryImplMembersInjector. The provider is stored
 * once, and each get asks it for a service provider and yields a new repository.
 */
package com.quaneto.i.d.recommendation;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendationRepositoryImplFactory implements Factory<RecommendationRepositoryImpl> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public RecommendationRepositoryImplFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static RecommendationRepositoryImplFactory create(
      Provider<ApiServiceProvider> restApiProvider) {
    return new RecommendationRepositoryImplFactory(restApiProvider);
  }

  public static RecommendationRepositoryImpl newInstance(
      Provider<ApiServiceProvider> restApiProvider) {
    // The instance cannot serve requests until the next line has injected restApi.
    RecommendationRepositoryImpl instance = new RecommendationRepositoryImpl();
    RecommendationRepositoryImplMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }

  @Override
  public RecommendationRepositoryImpl get() {
    return newInstance(restApiProvider);
  }
}
