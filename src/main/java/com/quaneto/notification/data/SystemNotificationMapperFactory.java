/*
 * Dagger factory that builds a SystemNotificationMapper and fills its three package-private
 * fields, since the mapper has only a no-argument constructor.
 */
package com.quaneto.notification.data;

import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemNotificationMapperFactory implements Factory<SystemNotificationMapper> {
  /**
   * Holds providers rather than values, so each get() call resolves its dependencies afresh.
   */
  private final Provider<NotificationTypeMapper> systemNotificationTypeMapperProvider;

  private final Provider<NotificationDetailsMapper> notificationDetailsMapperProvider;

  private final Provider<AccountStore> sessionRepositoryProvider;

  public SystemNotificationMapperFactory(
      Provider<NotificationTypeMapper> systemNotificationTypeMapperProvider,
      Provider<NotificationDetailsMapper> notificationDetailsMapperProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    this.systemNotificationTypeMapperProvider = systemNotificationTypeMapperProvider;
    this.notificationDetailsMapperProvider = notificationDetailsMapperProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SystemNotificationMapper get() {
    return newInstance(systemNotificationTypeMapperProvider, notificationDetailsMapperProvider, sessionRepositoryProvider);
  }

  public static SystemNotificationMapperFactory create(
      Provider<NotificationTypeMapper> systemNotificationTypeMapperProvider,
      Provider<NotificationDetailsMapper> notificationDetailsMapperProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    return new SystemNotificationMapperFactory(systemNotificationTypeMapperProvider, notificationDetailsMapperProvider, sessionRepositoryProvider);
  }

  public static SystemNotificationMapper newInstance(
      Provider<NotificationTypeMapper> systemNotificationTypeMapperProvider,
      Provider<NotificationDetailsMapper> notificationDetailsMapperProvider,
      Provider<AccountStore> sessionRepositoryProvider) {
    SystemNotificationMapper instance = new SystemNotificationMapper();
    // Each provider's get() runs once per new mapper, and the assignments do not depend on one
    // another.
    SystemNotificationMapperMembersInjector.injectSystemNotificationTypeMapper(instance, systemNotificationTypeMapperProvider.get());
    SystemNotificationMapperMembersInjector.injectNotificationDetailsMapper(instance, notificationDetailsMapperProvider.get());
    SystemNotificationMapperMembersInjector.injectSessionRepository(instance, sessionRepositoryProvider.get());
    return instance;
  }
}
