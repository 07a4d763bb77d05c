package com.quaneto.i.data.pin;

import com.quaneto.i.network.ApiServiceProvider;

public final class PinRemoteSourceMembersInjector implements e.b_2<PinRemoteSource> {
  private h.a.a_2<ApiServiceProvider> restApiProvider;

  /**
   * Assigns the field directly, so restApi must stay package-visible.
   */
  public static void injectRestApi(PinRemoteSource instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
