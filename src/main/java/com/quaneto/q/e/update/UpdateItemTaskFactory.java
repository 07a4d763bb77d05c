package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class UpdateItemTaskFactory implements b_2<UpdateItemTask> {
  /**
   * Creates a task without its repository; inject the service before building.
   */
  public static UpdateItemTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateItemTask(threadExecutor, postExecutionThread);
  }
}
