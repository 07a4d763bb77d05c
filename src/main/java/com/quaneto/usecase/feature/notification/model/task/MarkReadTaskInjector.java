package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;

/**
 * Sets the repository of a MarkReadTask. This must happen before buildUseCaseCompletable runs,
 * because that method dereferences the field.
 */
public final class MarkReadTaskInjector {
  public static void injectNotificationRepository(MarkReadTask instance, NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
