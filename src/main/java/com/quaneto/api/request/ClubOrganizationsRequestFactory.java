/*
 * Produces ClubOrganizationsRequest instances from an executor provider and a post-execution
 * thread provider, in Dagger factory form. Each get call reads both providers again and builds a
 * new request through create; newInstance only forwards to create. The request comes back without
 * apiService, which ClubOrganizationsRequestMembersInjector sets.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClubOrganizationsRequestFactory implements Factory<ClubOrganizationsRequest> {
  @Override
  public ClubOrganizationsRequest get() {
    // No Context is passed, since this request's constructor takes none.
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ClubOrganizationsRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static ClubOrganizationsRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ClubOrganizationsRequest(threadExecutor, postExecutionThread);
  }

  public static ClubOrganizationsRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
