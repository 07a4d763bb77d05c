package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;

/**
 * Sets the repository of a MarkAllReadTask. This must happen before buildUseCaseCompletable runs,
 * because that method dereferences the field.
 */
public final class MarkAllReadTaskInjector {
  public static void injectNotificationRepository(MarkAllReadTask instance, NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
