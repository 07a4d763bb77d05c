/*
 * Dagger factory for VolunteeringDetailsRequest. get builds a new request from the current values
 * of the executor and post-execution-thread providers, and create builds one from values passed
 * in. The api field is left for VolunteeringDetailsRequestInjector, and the id, body and details
 * come from the setters.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteeringDetailsRequestFactory implements dagger.internal.Factory<VolunteeringDetailsRequest> {
  /**
   * Both get and create construct through this method.
   */
  public static VolunteeringDetailsRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteeringDetailsRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public VolunteeringDetailsRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VolunteeringDetailsRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Bypasses the providers and uses the given dependencies.
   */
  public static VolunteeringDetailsRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
