package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;

public final class BaseItemAbuseUseCaseMembersInjector
    implements e.b_2<BaseItemAbuseUseCase> {
  private h.a.a_2<ApiServiceProvider> restApiProvider;

  /**
   * Assigns the field directly, so restApi must stay package-visible.
   */
  public static void injectRestApi(
      BaseItemAbuseUseCase instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
