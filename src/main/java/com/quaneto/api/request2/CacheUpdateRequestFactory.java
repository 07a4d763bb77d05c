/*
 * Creates CacheUpdateRequest objects from a ThreadExecutor and a PostExecutionThread. get reads
 * both from the stored providers on every call, while create and newInstance take them as
 * arguments. All three end in the constructor, so each returns a new request. The service comes
 * later from CacheUpdateRequestMembersInjector, and the id and context come from the request's
 * setters.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class CacheUpdateRequestFactory implements Factory<CacheUpdateRequest> {
  /**
   * Proxies {@link CacheUpdateRequest#CacheUpdateRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static CacheUpdateRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CacheUpdateRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public CacheUpdateRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CacheUpdateRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static CacheUpdateRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
