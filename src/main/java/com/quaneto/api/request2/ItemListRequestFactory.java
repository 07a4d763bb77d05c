/*
 * Creates ItemListRequest objects from a ThreadExecutor and a PostExecutionThread. get reads both
 * from the stored providers on every call, while create and newInstance take them as arguments.
 * All three reach the package-private constructor, so each returns a new request. The service is
 * set afterwards by ItemListRequestMembersInjector, and the paging, id, name and context by the
 * setters.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ItemListRequestFactory implements Factory<ItemListRequest> {
  /**
   * Proxies {@link ItemListRequest#ItemListRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static ItemListRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new ItemListRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public ItemListRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ItemListRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ItemListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
