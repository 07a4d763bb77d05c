package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class UnreadCountTaskFactory {
  /**
   * Returns a new task on every call; its notificationRepository is set by UnreadCountTaskInjector.
   */
  public static UnreadCountTask newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UnreadCountTask(threadExecutor, postExecutionThread);
  }
}
