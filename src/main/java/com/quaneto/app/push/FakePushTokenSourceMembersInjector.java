/*
 * Sets the package-visible appId field of a FakePushTokenSource, either from a given string
 * through the static helper the factory uses, or from the stored provider in injectMembers.
 */
package com.quaneto.app.push;

import javax.inject.Provider;

public final class FakePushTokenSourceMembersInjector implements dagger.MembersInjector<FakePushTokenSource> {
  private Provider<String> appIdProvider;

  public static void injectAppId(FakePushTokenSource instance, String appId) {
    instance.appId = appId;
  }

  public FakePushTokenSourceMembersInjector(Provider<String> appIdProvider) {
    this.appIdProvider = appIdProvider;
  }

  @Override
  public void injectMembers(FakePushTokenSource instance) {
    injectAppId(instance, appIdProvider.get());
  }
}
