/*
 * Creates CommunityInvitationsRequest objects from a ThreadExecutor and a PostExecutionThread. get
 * reads both from the stored providers on each call, while create and newInstance take them as
 * arguments. All three reach the constructor, so every call returns a new request with firstPage
 * true. The service comes from CommunityInvitationsRequestMembersInjector, and the paging, path
 * and context come from the request's setters.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class CommunityInvitationsRequestFactory implements Factory<CommunityInvitationsRequest> {
  /**
   * Proxies {@link CommunityInvitationsRequest#CommunityInvitationsRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static CommunityInvitationsRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CommunityInvitationsRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public CommunityInvitationsRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CommunityInvitationsRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static CommunityInvitationsRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
