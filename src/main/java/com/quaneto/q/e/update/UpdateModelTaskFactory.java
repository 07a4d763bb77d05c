/*
 * Dagger factory for UpdateModelTask. get takes a ThreadExecutor and a PostExecutionThread from
 * their providers and passes them to create, which calls the constructor. The repository is set by
 * the members injector.
 */
package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateModelTaskFactory implements Factory<UpdateModelTask> {
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  public static UpdateModelTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateModelTask(threadExecutor, postExecutionThread);
  }

  @Override
  public UpdateModelTask get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
