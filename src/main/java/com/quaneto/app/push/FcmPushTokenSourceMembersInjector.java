package com.quaneto.app.push;

import com.quaneto.logging.Logger;

import h.a.a_2;

/**
 * Each inject method writes a package-private field of FcmPushTokenSource, so those fields must
 * keep package visibility.
 */
public final class FcmPushTokenSourceMembersInjector implements e.b_2<FcmPushTokenSource> {
  private a_2<PushTokenMapper> mapperProvider;

  private a_2<Logger> loggerProvider;

  private a_2<Boolean> isDebugProvider;

  private a_2<String> fcmSenderIdProvider;

  public static void injectMapper(FcmPushTokenSource instance, PushTokenMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectLogger(FcmPushTokenSource instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Takes a primitive, so a Boolean passed in must not be null.
   */
  public static void injectDebug(FcmPushTokenSource instance, boolean isDebug) {
    instance.isDebug = isDebug;
  }

  public static void injectFcmSenderId(FcmPushTokenSource instance, String fcmSenderId) {
    instance.fcmSenderId = fcmSenderId;
  }
}
