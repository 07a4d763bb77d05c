/*
 * Creates CacheRemoveRequest objects from a ThreadExecutor and a PostExecutionThread. get reads
 * both from the stored providers on every call, while create and newInstance take them as
 * arguments. All three end in the constructor, so each returns a new request. The request's
 * service, id and context are not set here: the service comes from
 * CacheRemoveRequestMembersInjector and the rest from its setters.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class CacheRemoveRequestFactory implements Factory<CacheRemoveRequest> {
  /**
   * Proxies {@link CacheRemoveRequest#CacheRemoveRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static CacheRemoveRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CacheRemoveRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public CacheRemoveRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CacheRemoveRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static CacheRemoveRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
