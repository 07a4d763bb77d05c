package com.quaneto.q.e.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class GroupedTrainingSearchTaskFactory implements b_2<GroupedTrainingSearchTask> {
  /**
   * Creates a task without its StringProvider; inject the service before building.
   */
  public static GroupedTrainingSearchTask create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GroupedTrainingSearchTask(threadExecutor, postExecutionThread);
  }
}
