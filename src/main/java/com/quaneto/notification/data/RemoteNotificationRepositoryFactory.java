/*
 * Dagger factory that creates a RemoteNotificationRepository and fills its three fields. The
 * repository has only a no-argument constructor and receives its dependencies through field
 * assignment.
 */
package com.quaneto.notification.data;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteNotificationRepositoryFactory implements Factory<RemoteNotificationRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<SystemNotificationMapper> systemNotificationMapperProvider;

  private final Provider<NotificationsTransportObjectMapper> notificationsTransportObjectMapperProvider;

  /**
   * Keeps the providers, not their values, so dependencies are resolved again on every get() call.
   */
  public RemoteNotificationRepositoryFactory(Provider<ApiServiceProvider> restApiProvider,
      Provider<SystemNotificationMapper> systemNotificationMapperProvider,
      Provider<NotificationsTransportObjectMapper> notificationsTransportObjectMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.systemNotificationMapperProvider = systemNotificationMapperProvider;
    this.notificationsTransportObjectMapperProvider = notificationsTransportObjectMapperProvider;
  }

  @Override
  public RemoteNotificationRepository get() {
    return newInstance(restApiProvider, systemNotificationMapperProvider, notificationsTransportObjectMapperProvider);
  }

  public static RemoteNotificationRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider,
      Provider<SystemNotificationMapper> systemNotificationMapperProvider,
      Provider<NotificationsTransportObjectMapper> notificationsTransportObjectMapperProvider) {
    return new RemoteNotificationRepositoryFactory(restApiProvider, systemNotificationMapperProvider, notificationsTransportObjectMapperProvider);
  }

  /**
   * Construction and injection happen in one step. The instance is created empty, and each field
   * is assigned from its provider before the method returns, so the repository is handed out with
   * all three fields set.
   */
  public static RemoteNotificationRepository newInstance(Provider<ApiServiceProvider> restApiProvider,
      Provider<SystemNotificationMapper> systemNotificationMapperProvider,
      Provider<NotificationsTransportObjectMapper> notificationsTransportObjectMapperProvider) {
    RemoteNotificationRepository instance = new RemoteNotificationRepository();
    // Each provider's get() runs here once per new repository; the three assignments do not depend
    // on one another, so their order does not matter.
    RemoteNotificationRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    RemoteNotificationRepositoryMembersInjector.injectSystemNotificationMapper(instance, systemNotificationMapperProvider.get());
    RemoteNotificationRepositoryMembersInjector.injectNotificationsTransportObjectMapper(instance, notificationsTransportObjectMapperProvider.get());
    return instance;
  }
}
