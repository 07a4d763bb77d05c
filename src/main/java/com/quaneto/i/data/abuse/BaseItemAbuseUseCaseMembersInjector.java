/*
 * Assigns the package-private restApi field of a BaseItemAbuseUseCase. The factory calls the
 * static injectRestApi directly, with a value it already took from its own provider.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;

public final class BaseItemAbuseUseCaseMembersInjector
    implements dagger.MembersInjector<BaseItemAbuseUseCase> {
  private javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(
      BaseItemAbuseUseCase instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(BaseItemAbuseUseCase instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
