package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;

public final class UserAbuseUseCaseMembersInjector implements e.b_2<UserAbuseUseCase> {
  private h.a.a_2<ApiServiceProvider> restApiProvider;

  /**
   * Assigns the field directly, so restApi must stay package-visible.
   */
  public static void injectRestApi(UserAbuseUseCase instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
