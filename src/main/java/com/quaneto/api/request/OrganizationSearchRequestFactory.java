/*
 * Creates OrganizationSearchRequest instances for injection. get reads both providers on each call
 * and builds a new request through create, and newInstance forwards to create. The instance comes
 * back without apiService, path, filter or Context, so the members injector and the three setters
 * must supply them before it runs.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationSearchRequestFactory implements Factory<OrganizationSearchRequest> {
  @Override
  public OrganizationSearchRequest get() {
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OrganizationSearchRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static OrganizationSearchRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new OrganizationSearchRequest(threadExecutor, postExecutionThread);
  }

  public static OrganizationSearchRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
