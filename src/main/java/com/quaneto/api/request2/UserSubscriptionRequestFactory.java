/*
 * Creates UserSubscriptionRequest objects. get takes a ThreadExecutor and a PostExecutionThread
 * from the stored providers on each call and passes them to newInstance, which calls the
 * constructor, so every call yields a new request. The service comes from
 * UserSubscriptionRequestMembersInjector, and the paging, id, group and context from the request's
 * own setters.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class UserSubscriptionRequestFactory implements Factory<UserSubscriptionRequest> {
  /**
   * Proxies {@link UserSubscriptionRequest#UserSubscriptionRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static UserSubscriptionRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UserSubscriptionRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserSubscriptionRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserSubscriptionRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
