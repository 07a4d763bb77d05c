/*
 * Creates ExploreOrganizationsRequest objects in Dagger factory form. get reads the executor and
 * post-execution thread providers on each call and forwards them to create, so each call builds a
 * new instance; newInstance also forwards to create. The resulting request has neither apiService
 * nor a filter, which the members injector and setFilter fill in.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreOrganizationsRequestFactory implements Factory<ExploreOrganizationsRequest> {
  @Override
  public ExploreOrganizationsRequest get() {
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ExploreOrganizationsRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static ExploreOrganizationsRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ExploreOrganizationsRequest(threadExecutor, postExecutionThread);
  }

  public static ExploreOrganizationsRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
