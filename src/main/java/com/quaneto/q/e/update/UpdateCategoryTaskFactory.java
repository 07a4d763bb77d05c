/*
 * Dagger factory for UpdateCategoryTask. get takes a ThreadExecutor and a PostExecutionThread from
 * their providers and passes them to create, which calls the constructor. PollRepository is set
 * later by the members injector.
 */
package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCategoryTaskFactory implements Factory<UpdateCategoryTask> {
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  public static UpdateCategoryTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateCategoryTask(threadExecutor, postExecutionThread);
  }

  @Override
  public UpdateCategoryTask get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
