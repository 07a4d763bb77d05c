package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class MarkAllReadTaskFactory {
  /**
   * Returns a new task on every call; its notificationRepository is set by MarkAllReadTaskInjector.
   */
  public static MarkAllReadTask newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new MarkAllReadTask(threadExecutor, postExecutionThread);
  }
}
