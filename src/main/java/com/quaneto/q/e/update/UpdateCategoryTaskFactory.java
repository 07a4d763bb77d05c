package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class UpdateCategoryTaskFactory implements b_2<UpdateCategoryTask> {
  /**
   * Creates a task without its repository. Inject the service before building, or building fails.
   */
  public static UpdateCategoryTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateCategoryTask(threadExecutor, postExecutionThread);
  }
}
