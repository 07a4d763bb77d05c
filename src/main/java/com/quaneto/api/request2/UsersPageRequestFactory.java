/*
 * Creates UsersPageRequest objects. get takes a ThreadExecutor and a PostExecutionThread from the
 * stored providers on each call and passes them to newInstance, which calls the constructor, so
 * every call yields a new request with take 25. The service comes from
 * UsersPageRequestMembersInjector, and the rest comes from the setters.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class UsersPageRequestFactory implements Factory<UsersPageRequest> {
  /**
   * Proxies {@link UsersPageRequest#UsersPageRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static UsersPageRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UsersPageRequest(threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public UsersPageRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UsersPageRequest get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
