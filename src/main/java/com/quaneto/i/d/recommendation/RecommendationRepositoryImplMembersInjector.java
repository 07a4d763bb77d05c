/*
 * Assigns RecommendationRepositoryImpl's package-private restApi field. The factory uses the
 * static setter directly, while injectMembers takes the value from the stored provider and hands
 * it to the same setter.
 */
package com.quaneto.i.d.recommendation;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendationRepositoryImplMembersInjector
    implements MembersInjector<RecommendationRepositoryImpl> {
  private Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(
      RecommendationRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(RecommendationRepositoryImpl instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
