/*
 * Sets the repository on an UnreadPollTask after it is built; the task's Observable cannot be
 * built before this runs.
 */
package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;

public final class UnreadPollTaskInjector {
  public static void injectNotificationRepository(UnreadPollTask instance, NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
