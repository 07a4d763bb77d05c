/*
 * Builds OrganizationRequest instances in Dagger factory form. Each get call reads the executor
 * and post-execution thread providers and constructs a new request through create, so every
 * request starts with its own empty id queue. newInstance forwards to create, and apiService is
 * left for the members injector.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationRequestFactory implements Factory<OrganizationRequest> {
  @Override
  public OrganizationRequest get() {
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OrganizationRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static OrganizationRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new OrganizationRequest(threadExecutor, postExecutionThread);
  }

  public static OrganizationRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
