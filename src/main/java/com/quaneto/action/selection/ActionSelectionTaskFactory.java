/*
 * Dagger factory that builds a new ActionSelectionTask on each get() from the thread executor and
 * post-execution thread providers. It does not set the task's api field, so
 * ActionSelectionInjector has to fill it before the task is run.
 */
package com.quaneto.action.selection;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ActionSelectionTaskFactory implements Factory<ActionSelectionTask> {

  /**
   * Static entry point that takes dependencies already resolved; get() uses it after resolving
   * both providers.
   */
  public static ActionSelectionTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ActionSelectionTask(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public ActionSelectionTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ActionSelectionTask get() {
    // Each call returns a separate task, so setters called on one task never affect another.
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
