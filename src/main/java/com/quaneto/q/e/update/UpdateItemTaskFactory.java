/*
 * Dagger factory for UpdateItemTask. get takes a ThreadExecutor and a PostExecutionThread from
 * their providers and passes them to create, which calls the constructor. The repository is set by
 * the members injector.
 */
package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateItemTaskFactory implements Factory<UpdateItemTask> {
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  public static UpdateItemTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateItemTask(threadExecutor, postExecutionThread);
  }

  @Override
  public UpdateItemTask get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
