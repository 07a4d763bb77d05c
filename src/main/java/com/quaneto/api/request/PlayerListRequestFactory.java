/*
 * Creates PlayerListRequest instances for dependency injection. get reads the executor and
 * post-execution thread providers on every call and builds a new request through create, so each
 * one starts at skip 0 and take 25. newInstance forwards to create, and apiService is left for
 * PlayerListRequestMembersInjector.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerListRequestFactory implements Factory<PlayerListRequest> {
  @Override
  public PlayerListRequest get() {
    return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PlayerListRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static PlayerListRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PlayerListRequest(threadExecutor, postExecutionThread);
  }

  public static PlayerListRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
