/*
 * Dagger factory for VolunteerListRequest. Each get call constructs a new request from the current
 * executor and post-execution-thread providers, and create does the same from given values. The
 * api field is filled later by VolunteerListRequestInjector, and the paging, context and list key
 * come from the setters.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteerListRequestFactory implements dagger.internal.Factory<VolunteerListRequest> {
  /**
   * Both get and create construct through this method.
   */
  public static VolunteerListRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteerListRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public VolunteerListRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VolunteerListRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Takes the dependencies directly instead of reading the providers.
   */
  public static VolunteerListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
