package com.quaneto.app.push;

import h.a.a_2;

public final class FakePushTokenSourceFactory implements e.c.b_2<FakePushTokenSource> {
  private final a_2<String> appIdProvider;

  public FakePushTokenSourceFactory(a_2<String> appIdProvider) {
    this.appIdProvider = appIdProvider;
  }

  @Override
  public FakePushTokenSource get() {
    return provideInstance(appIdProvider);
  }

  /**
   * Instances built here get appId before they are returned, so their load() never sees it
   * unassigned. The provider is read once per instance.
   */
  public static FakePushTokenSource provideInstance(a_2<String> appIdProvider) {
    FakePushTokenSource instance = new FakePushTokenSource();
    FakePushTokenSourceMembersInjector.injectAppId(instance, appIdProvider.get());
    return instance;
  }

  public static FakePushTokenSourceFactory create(a_2<String> appIdProvider) {
    return new FakePushTokenSourceFactory(appIdProvider);
  }
}
