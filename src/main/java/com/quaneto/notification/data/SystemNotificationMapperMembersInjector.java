/*
 * Assigns the dependencies of a SystemNotificationMapper straight into its package-private fields,
 * which works because both classes are in the same package. The static methods take ready values
 * and are what SystemNotificationMapperFactory calls; injectMembers pulls each value from a
 * provider it holds.
 */
package com.quaneto.notification.data;

import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemNotificationMapperMembersInjector implements MembersInjector<SystemNotificationMapper> {
  private Provider<NotificationTypeMapper> systemNotificationTypeMapperProvider;

  private Provider<NotificationDetailsMapper> notificationDetailsMapperProvider;

  private Provider<AccountStore> sessionRepositoryProvider;

  @Override
  public void injectMembers(SystemNotificationMapper instance) {
    injectSystemNotificationTypeMapper(instance, systemNotificationTypeMapperProvider.get());
    injectNotificationDetailsMapper(instance, notificationDetailsMapperProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }

  public static void injectSystemNotificationTypeMapper(SystemNotificationMapper instance,
      NotificationTypeMapper systemNotificationTypeMapper) {
    instance.systemNotificationTypeMapper = systemNotificationTypeMapper;
  }

  public static void injectNotificationDetailsMapper(SystemNotificationMapper instance,
      NotificationDetailsMapper notificationDetailsMapper) {
    instance.notificationDetailsMapper = notificationDetailsMapper;
  }

  public static void injectSessionRepository(SystemNotificationMapper instance,
      AccountStore sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
