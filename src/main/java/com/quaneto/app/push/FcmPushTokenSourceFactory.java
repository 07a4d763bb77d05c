/*
 * Creates FcmPushTokenSource objects by calling the empty constructor and then writing the sender
 * id, mapper, logger and debug flag into its fields through FcmPushTokenSourceMembersInjector's
 * static setters. Each provider is read once per instance, so whether instances share a mapper or
 * logger depends on the providers passed to create or the constructor.
 */
package com.quaneto.app.push;

import com.quaneto.logging.Logger;

import javax.inject.Provider;

public final class FcmPushTokenSourceFactory implements dagger.internal.Factory<FcmPushTokenSource> {
  private final Provider<String> fcmSenderIdProvider;

  private final Provider<PushTokenMapper> mapperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Boolean> isDebugProvider;

  public FcmPushTokenSourceFactory(
      Provider<String> fcmSenderIdProvider,
      Provider<PushTokenMapper> mapperProvider,
      Provider<Logger> loggerProvider,
      Provider<Boolean> isDebugProvider) {
    this.fcmSenderIdProvider = fcmSenderIdProvider;
    this.mapperProvider = mapperProvider;
    this.loggerProvider = loggerProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public FcmPushTokenSource get() {
    return provideInstance(fcmSenderIdProvider, mapperProvider, loggerProvider, isDebugProvider);
  }

  public static FcmPushTokenSource provideInstance(
      Provider<String> fcmSenderIdProvider,
      Provider<PushTokenMapper> mapperProvider,
      Provider<Logger> loggerProvider,
      Provider<Boolean> isDebugProvider) {
    FcmPushTokenSource instance = new FcmPushTokenSource();
    // The fields are set in the order sender id, mapper, logger, debug; load() is the only place
    // that reads them, so this order does not change the result.
    FcmPushTokenSourceMembersInjector.injectFcmSenderId(instance, fcmSenderIdProvider.get());
    FcmPushTokenSourceMembersInjector.injectMapper(instance, mapperProvider.get());
    FcmPushTokenSourceMembersInjector.injectLogger(instance, loggerProvider.get());
    // isDebugProvider yields a Boolean that is unboxed into injectDebug's boolean parameter, so it
    // must not yield null.
    FcmPushTokenSourceMembersInjector.injectDebug(instance, isDebugProvider.get());
    return instance;
  }

  public static FcmPushTokenSourceFactory create(
      Provider<String> fcmSenderIdProvider,
      Provider<PushTokenMapper> mapperProvider,
      Provider<Logger> loggerProvider,
      Provider<Boolean> isDebugProvider) {
    return new FcmPushTokenSourceFactory(
        fcmSenderIdProvider, mapperProvider, loggerProvider, isDebugProvider);
  }
}
