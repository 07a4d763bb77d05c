/*
 * Dagger factory for EntityByIdRequest. get builds a new request from whatever the executor and
 * post-execution-thread providers return at that moment, and create does the same from given
 * values. The api field is filled afterwards by EntityByIdRequestInjector, not here.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class EntityByIdRequestFactory implements dagger.internal.Factory<EntityByIdRequest> {
  /**
   * Both get and create route through this method.
   */
  public static EntityByIdRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EntityByIdRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public EntityByIdRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EntityByIdRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Takes the two dependencies directly instead of reading the providers.
   */
  public static EntityByIdRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
