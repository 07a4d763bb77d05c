package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;

/**
 * Sets the repository of a NotifyPageTask. This must happen before buildUseCaseObservable runs,
 * because that method dereferences the field.
 */
public final class NotifyPageTaskInjector {
  public static void injectNotificationRepository(NotifyPageTask instance, NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
