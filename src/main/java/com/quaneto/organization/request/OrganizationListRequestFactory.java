/*
 * Creates OrganizationListRequest instances from an executor provider and a post-execution-thread
 * provider, building a new request on each get(). Neither create nor get injects the organization
 * service, so the request still needs OrganizationListRequestInjector before it can build.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class OrganizationListRequestFactory implements Factory<OrganizationListRequest> {
  public static OrganizationListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new OrganizationListRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public OrganizationListRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OrganizationListRequest get() {
    // Reads both providers afresh on every call.
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
