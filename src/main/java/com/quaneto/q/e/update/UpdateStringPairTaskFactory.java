/*
 * Dagger factory for UpdateStringPairTask. get takes a ThreadExecutor and a PostExecutionThread
 * from their providers and passes them to create, which calls the constructor. The PollRepository
 * used by deleteVote is set afterwards by the members injector.
 */
package com.quaneto.q.e.update;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateStringPairTaskFactory implements Factory<UpdateStringPairTask> {
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  public static UpdateStringPairTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateStringPairTask(threadExecutor, postExecutionThread);
  }

  @Override
  public UpdateStringPairTask get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
