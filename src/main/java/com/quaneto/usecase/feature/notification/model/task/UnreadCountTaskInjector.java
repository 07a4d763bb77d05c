/*
 * Sets the repository on an UnreadCountTask after it is built; the task's Single cannot be built
 * before this runs.
 */
package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;

public final class UnreadCountTaskInjector {
  public static void injectNotificationRepository(UnreadCountTask instance, NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
