/*
 * Builds each FakePushTokenSource in two steps: first the empty constructor runs, then the appId
 * from the provider is written into its package-visible field through the members injector's
 * static setter.
 */
package com.quaneto.app.push;

import javax.inject.Provider;

public final class FakePushTokenSourceFactory implements dagger.internal.Factory<FakePushTokenSource> {
  private final Provider<String> appIdProvider;

  public FakePushTokenSourceFactory(Provider<String> appIdProvider) {
    this.appIdProvider = appIdProvider;
  }

  @Override
  public FakePushTokenSource get() {
    return provideInstance(appIdProvider);
  }

  public static FakePushTokenSource provideInstance(Provider<String> appIdProvider) {
    FakePushTokenSource instance = new FakePushTokenSource();
    // The provider is read once per call, so each instance gets whatever appId the provider yields
    // at that moment.
    FakePushTokenSourceMembersInjector.injectAppId(instance, appIdProvider.get());
    return instance;
  }

  public static FakePushTokenSourceFactory create(Provider<String> appIdProvider) {
    return new FakePushTokenSourceFactory(appIdProvider);
  }
}
