/*
 * Dagger factory that builds CompanyRegistrationRequest instances from a thread executor and a
 * post-execution thread. Each get call pulls fresh values from both providers and constructs a new
 * request; nothing is cached. The api field is not set here; CompanyRegistrationRequestInjector
 * fills it.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class CompanyRegistrationRequestFactory implements dagger.internal.Factory<CompanyRegistrationRequest> {
  /**
   * Construction point shared by get and create.
   */
  public static CompanyRegistrationRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new CompanyRegistrationRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public CompanyRegistrationRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CompanyRegistrationRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Builds a request from values already in hand, without going through the providers.
   */
  public static CompanyRegistrationRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return newInstance(threadExecutor, postExecutionThread);
  }
}
