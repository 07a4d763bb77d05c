/*
 * Dagger factory for VolunteerDetailRequest. get builds a new request from the current values of
 * the executor and post-execution-thread providers, and create builds one from values passed in.
 * The api field is not set here; VolunteerDetailRequestInjector fills it.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteerDetailRequestFactory implements dagger.internal.Factory<VolunteerDetailRequest> {
  /**
   * Both get and create construct through this method.
   */
  public static VolunteerDetailRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteerDetailRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public VolunteerDetailRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VolunteerDetailRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Uses the given dependencies directly, bypassing the providers.
   */
  public static VolunteerDetailRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
