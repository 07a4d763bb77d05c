/*
 * Members injector that sets DeepLinkActivity's handler from its provider. The handler must be set
 * before onCreate attaches the view.
 */
package com.quaneto.deeplink.ui;

import com.quaneto.deeplink.data.DeepLinkHandler;

public final class DeepLinkActivityInjector implements dagger.MembersInjector<DeepLinkActivity> {
  public static void injectHandler(DeepLinkActivity instance, DeepLinkHandler handler) {
    instance.handler = handler;
  }

  private final javax.inject.Provider<DeepLinkHandler> handlerProvider;

  public DeepLinkActivityInjector(javax.inject.Provider<DeepLinkHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectHandler(instance, handlerProvider.get());
  }
}
