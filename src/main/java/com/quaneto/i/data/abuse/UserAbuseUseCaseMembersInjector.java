/*
 * Assigns the package-private restApi field of a UserAbuseUseCase. The factory calls the static
 * injectRestApi with a value it already took from its own provider.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;

public final class UserAbuseUseCaseMembersInjector implements dagger.MembersInjector<UserAbuseUseCase> {
  private javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(UserAbuseUseCase instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(UserAbuseUseCase instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
