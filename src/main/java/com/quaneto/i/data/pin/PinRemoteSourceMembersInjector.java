/*
 * Assigns the package-private restApi field of a PinRemoteSource. The factory calls the static
 * injectRestApi with its provider's value.
 */
package com.quaneto.i.data.pin;

import com.quaneto.i.network.ApiServiceProvider;

public final class PinRemoteSourceMembersInjector implements dagger.MembersInjector<PinRemoteSource> {
  private javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(PinRemoteSource instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(PinRemoteSource instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
