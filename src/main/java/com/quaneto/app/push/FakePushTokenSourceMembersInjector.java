package com.quaneto.app.push;

import h.a.a_2;

public final class FakePushTokenSourceMembersInjector implements e.b_2<FakePushTokenSource> {
  private a_2<String> appIdProvider;

  /**
   * Assigns the package-private field, so appId must stay visible within this package.
   */
  public static void injectAppId(FakePushTokenSource instance, String appId) {
    instance.appId = appId;
  }
}
