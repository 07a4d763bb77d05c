/*
 * Creates LocationListRequest instances from an executor provider and a post-execution-thread
 * provider, building a new request on each get(). Neither create nor get injects the organization
 * service, so the request still needs LocationListRequestInjector before it can build.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class LocationListRequestFactory implements Factory<LocationListRequest> {
  public static LocationListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LocationListRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public LocationListRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LocationListRequest get() {
    // Reads both providers afresh on every call.
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
