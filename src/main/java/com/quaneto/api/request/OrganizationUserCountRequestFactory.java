/*
 * Produces OrganizationUserCountRequest instances in Dagger factory form. Every get call reads the
 * executor and post-execution thread from their providers and builds a new request with create;
 * newInstance forwards to create. Before the request can run, it still needs apiService from its
 * members injector and an id from setOrganizationId.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationUserCountRequestFactory implements
    Factory<OrganizationUserCountRequest> {
  @Override
  public OrganizationUserCountRequest get() {
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OrganizationUserCountRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static OrganizationUserCountRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new OrganizationUserCountRequest(threadExecutor, postExecutionThread);
  }

  public static OrganizationUserCountRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
