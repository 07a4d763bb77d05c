package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class MarkReadTaskFactory {
  /**
   * Returns a new task on every call; its notificationRepository is set by MarkReadTaskInjector.
   */
  public static MarkReadTask newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new MarkReadTask(threadExecutor, postExecutionThread);
  }
}
