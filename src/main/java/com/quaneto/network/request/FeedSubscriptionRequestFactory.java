/*
 * Dagger factory for FeedSubscriptionRequest. get constructs a new request each time from the
 * current values of the executor and post-execution-thread providers; the api field is filled
 * later by FeedSubscriptionRequestInjector.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class FeedSubscriptionRequestFactory implements dagger.internal.Factory<FeedSubscriptionRequest> {
  /**
   * Used by get to construct each request.
   */
  public static FeedSubscriptionRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new FeedSubscriptionRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeedSubscriptionRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public FeedSubscriptionRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
