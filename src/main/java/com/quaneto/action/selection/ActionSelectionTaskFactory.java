package com.quaneto.action.selection;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class ActionSelectionTaskFactory implements b_2<ActionSelectionTask> {

  /**
   * Builds a fresh task without an api; injectApi has to supply it.
   */
  public static ActionSelectionTask newActionSelectionTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ActionSelectionTask(threadExecutor, postExecutionThread);
  }
}
