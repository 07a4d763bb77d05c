/*
 * Assigns the dependencies of a RemoteNotificationRepository directly to its package-private
 * fields. The static inject methods take ready values and are the ones
 * RemoteNotificationRepositoryFactory calls. injectMembers instead pulls each value from a
 * provider it holds.
 */
package com.quaneto.notification.data;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteNotificationRepositoryMembersInjector implements MembersInjector<RemoteNotificationRepository> {
  private Provider<ApiServiceProvider> restApiProvider;

  private Provider<SystemNotificationMapper> systemNotificationMapperProvider;

  private Provider<NotificationsTransportObjectMapper> notificationsTransportObjectMapperProvider;

  @Override
  public void injectMembers(RemoteNotificationRepository instance) {
    injectRestApi(instance, restApiProvider.get());
    injectSystemNotificationMapper(instance, systemNotificationMapperProvider.get());
    injectNotificationsTransportObjectMapper(instance, notificationsTransportObjectMapperProvider.get());
  }

  /**
   * Direct field assignment works only because this class is in the same package as the
   * repository.
   */
  public static void injectRestApi(RemoteNotificationRepository instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectSystemNotificationMapper(RemoteNotificationRepository instance,
      SystemNotificationMapper systemNotificationMapper) {
    instance.systemNotificationMapper = systemNotificationMapper;
  }

  public static void injectNotificationsTransportObjectMapper(RemoteNotificationRepository instance,
      NotificationsTransportObjectMapper notificationsTransportObjectMapper) {
    instance.notificationsTransportObjectMapper = notificationsTransportObjectMapper;
  }
}
