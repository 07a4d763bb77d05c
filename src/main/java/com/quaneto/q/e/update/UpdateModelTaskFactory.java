package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class UpdateModelTaskFactory implements b_2<UpdateModelTask> {
  /**
   * Creates a task without its repository; inject the service before building.
   */
  public static UpdateModelTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateModelTask(threadExecutor, postExecutionThread);
  }
}
