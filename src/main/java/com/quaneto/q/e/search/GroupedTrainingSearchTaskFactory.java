/*
 * Dagger factory for GroupedTrainingSearchTask. get takes a ThreadExecutor and a
 * PostExecutionThread from their providers and passes them to create, which calls the constructor.
 * The service is set separately by the members injector.
 */
package com.quaneto.q.e.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupedTrainingSearchTaskFactory implements Factory<GroupedTrainingSearchTask> {
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  public static GroupedTrainingSearchTask create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GroupedTrainingSearchTask(threadExecutor, postExecutionThread);
  }

  @Override
  public GroupedTrainingSearchTask get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Second static entry point with the same result as create: a task built from the given
   * dependencies.
   */
  public static GroupedTrainingSearchTask newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
