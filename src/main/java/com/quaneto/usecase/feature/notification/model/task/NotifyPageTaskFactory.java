package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class NotifyPageTaskFactory {
  /**
   * Returns a new task on every call; its notificationRepository is set by NotifyPageTaskInjector.
   */
  public static NotifyPageTask newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new NotifyPageTask(threadExecutor, postExecutionThread);
  }
}
