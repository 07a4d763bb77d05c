/*
 * Creates OrganizationCountRequest instances. get pulls the executor and post-execution thread
 * from their providers on each call and builds a new request through create; newInstance is an
 * alias that forwards to create. Before it can run, the instance still needs apiService from the
 * members injector and an id from setOrganizationId.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationCountRequestFactory implements Factory<OrganizationCountRequest> {
  @Override
  public OrganizationCountRequest get() {
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OrganizationCountRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static OrganizationCountRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new OrganizationCountRequest(threadExecutor, postExecutionThread);
  }

  public static OrganizationCountRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
