package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class UpdateStringPairTaskFactory implements b_2<UpdateStringPairTask> {
  /**
   * Creates a task without its repository. Inject the service before building, or building throws
   * a NullPointerException.
   */
  public static UpdateStringPairTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateStringPairTask(threadExecutor, postExecutionThread);
  }
}
