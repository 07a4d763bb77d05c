/*
 * Writes the four package-visible fields of an existing FcmPushTokenSource, either one at a time
 * through the static setters the factory calls, or all together from the stored providers in
 * injectMembers.
 */
package com.quaneto.app.push;

import com.quaneto.logging.Logger;

import javax.inject.Provider;

public final class FcmPushTokenSourceMembersInjector implements dagger.MembersInjector<FcmPushTokenSource> {
  private Provider<PushTokenMapper> mapperProvider;

  private Provider<Logger> loggerProvider;

  private Provider<Boolean> isDebugProvider;

  private Provider<String> fcmSenderIdProvider;

  public static void injectMapper(FcmPushTokenSource instance, PushTokenMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectLogger(FcmPushTokenSource instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDebug(FcmPushTokenSource instance, boolean isDebug) {
    instance.isDebug = isDebug;
  }

  public static void injectFcmSenderId(FcmPushTokenSource instance, String fcmSenderId) {
    instance.fcmSenderId = fcmSenderId;
  }

  /**
   * The parameter order here is mapper, logger, debug, sender id, while FcmPushTokenSourceFactory
   * takes the sender id first; callers must follow this signature.
   */
  public FcmPushTokenSourceMembersInjector(Provider<PushTokenMapper> mapperProvider, Provider<Logger> loggerProvider, Provider<Boolean> isDebugProvider, Provider<String> fcmSenderIdProvider) {
    this.mapperProvider = mapperProvider;
    this.loggerProvider = loggerProvider;
    this.isDebugProvider = isDebugProvider;
    this.fcmSenderIdProvider = fcmSenderIdProvider;
  }

  @Override
  public void injectMembers(FcmPushTokenSource instance) {
    injectMapper(instance, mapperProvider.get());
    injectLogger(instance, loggerProvider.get());
    // As in the factory, a null Boolean from isDebugProvider throws a NullPointerException when
    // unboxed for injectDebug.
    injectDebug(instance, isDebugProvider.get());
    injectFcmSenderId(instance, fcmSenderIdProvider.get());
  }
}
