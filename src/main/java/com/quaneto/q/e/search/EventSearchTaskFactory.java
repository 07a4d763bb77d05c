package com.quaneto.q.e.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class EventSearchTaskFactory implements b_2<EventSearchTask> {
  /**
   * Creates a task without its StringProvider; inject the service before building.
   */
  public static EventSearchTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EventSearchTask(threadExecutor, postExecutionThread);
  }
}
