/*
 * Dagger factory for VolunteerRequest. get builds a new request from the current values of the
 * executor and post-execution-thread providers; the api field is not set here and is filled by
 * VolunteerRequestInjector.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteerRequestFactory implements dagger.internal.Factory<VolunteerRequest> {
  /**
   * Used by get to construct each request.
   */
  public static VolunteerRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteerRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public VolunteerRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VolunteerRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
