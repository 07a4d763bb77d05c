/*
 * Assigns the package-private restApi field of a RemoteContentSource. The factory calls the static
 * injectRestApi with a value it already took from its provider.
 */
package com.quaneto.i.data.content;

import com.quaneto.i.network.ApiServiceProvider;

public final class RemoteContentSourceMembersInjector
    implements dagger.MembersInjector<RemoteContentSource> {
  private javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public static void injectRestApi(RemoteContentSource instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(RemoteContentSource instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
