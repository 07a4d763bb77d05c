package com.quaneto.app.push;

import com.quaneto.logging.Logger;

import h.a.a_2;

public final class FcmPushTokenSourceFactory implements e.c.b_2<FcmPushTokenSource> {
  private final a_2<String> fcmSenderIdProvider;

  private final a_2<PushTokenMapper> mapperProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<Boolean> isDebugProvider;

  public FcmPushTokenSourceFactory(
      a_2<String> fcmSenderIdProvider,
      a_2<PushTokenMapper> mapperProvider,
      a_2<Logger> loggerProvider,
      a_2<Boolean> isDebugProvider) {
    this.fcmSenderIdProvider = fcmSenderIdProvider;
    this.mapperProvider = mapperProvider;
    this.loggerProvider = loggerProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public FcmPushTokenSource get() {
    return provideInstance(fcmSenderIdProvider, mapperProvider, loggerProvider, isDebugProvider);
  }

  /**
   * Builds a new source per call and reads each provider once. Every field is set before the
   * instance is returned, so load() finds the sender id, mapper and logger assigned.
   */
  public static FcmPushTokenSource provideInstance(
      a_2<String> fcmSenderIdProvider,
      a_2<PushTokenMapper> mapperProvider,
      a_2<Logger> loggerProvider,
      a_2<Boolean> isDebugProvider) {
    FcmPushTokenSource instance = new FcmPushTokenSource();
    FcmPushTokenSourceMembersInjector.injectFcmSenderId(instance, fcmSenderIdProvider.get());
    FcmPushTokenSourceMembersInjector.injectMapper(instance, mapperProvider.get());
    FcmPushTokenSourceMembersInjector.injectLogger(instance, loggerProvider.get());
    // isDebugProvider yields a Boolean that is unboxed into a primitive, so a null value throws
    // NullPointerException here.
    FcmPushTokenSourceMembersInjector.injectDebug(instance, isDebugProvider.get());
    return instance;
  }

  public static FcmPushTokenSourceFactory create(
      a_2<String> fcmSenderIdProvider,
      a_2<PushTokenMapper> mapperProvider,
      a_2<Logger> loggerProvider,
      a_2<Boolean> isDebugProvider) {
    return new FcmPushTokenSourceFactory(
        fcmSenderIdProvider, mapperProvider, loggerProvider, isDebugProvider);
  }
}
