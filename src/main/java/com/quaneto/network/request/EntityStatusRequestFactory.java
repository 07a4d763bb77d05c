/*
 * Dagger factory for EntityStatusRequest. Each get call builds a new request from the current
 * values of the executor and post-execution-thread providers, while create builds one from values
 * passed in. The api field stays unset here and is filled by EntityStatusRequestInjector.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class EntityStatusRequestFactory implements dagger.internal.Factory<EntityStatusRequest> {
  /**
   * Both get and create construct through this method.
   */
  public static EntityStatusRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EntityStatusRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public EntityStatusRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EntityStatusRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Skips the providers and uses the given dependencies.
   */
  public static EntityStatusRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
