package com.quaneto.i.data.content;

import com.quaneto.i.network.ApiServiceProvider;

public final class RemoteContentSourceMembersInjector
    implements e.b_2<RemoteContentSource> {
  private h.a.a_2<ApiServiceProvider> restApiProvider;

  /**
   * Assigns the field directly, so restApi must stay package-visible.
   */
  public static void injectRestApi(RemoteContentSource instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
