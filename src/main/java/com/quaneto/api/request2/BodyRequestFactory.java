/*
 * Builds BodyRequest instances from a ThreadExecutor and a PostExecutionThread. get takes both
 * from the stored providers, while the static create and newInstance take them as arguments. Every
 * path ends in newInstance, so each call returns a new BodyRequest. Its service field is not set
 * here and has to be supplied through BodyRequestMembersInjector before the request is built.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class BodyRequestFactory implements Factory<BodyRequest> {
  /**
   * Proxies {@link BodyRequest#BodyRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static BodyRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new BodyRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public BodyRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BodyRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static BodyRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
