/*
 * Dagger factory for EventSearchTask. get takes a ThreadExecutor and a PostExecutionThread from
 * their providers and passes them to create, which calls the constructor. The StringProvider is
 * set by the members injector, not here.
 */
package com.quaneto.q.e.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventSearchTaskFactory implements Factory<EventSearchTask> {
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  public static EventSearchTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EventSearchTask(threadExecutor, postExecutionThread);
  }

  @Override
  public EventSearchTask get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
