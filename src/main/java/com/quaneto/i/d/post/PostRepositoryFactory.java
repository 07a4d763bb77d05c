package com.quaneto.i.d.post;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() call builds a fresh repository from the three providers.
 */
public final class PostRepositoryFactory implements b_2<PostRepositoryImpl> {
  private final a_2<ThreadExecutor> threadExecutorProvider;

  private final a_2<PostExecutionThread> postExecutionThreadProvider;

  private final a_2<ApiServiceProvider> restApiProvider;

  public PostRepositoryFactory(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PostRepositoryImpl get() {
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static PostRepositoryFactory create(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<ApiServiceProvider> restApiProvider) {
    return new PostRepositoryFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  /**
   * Constructor arguments are supplied first and restApi is injected afterwards, so
   * PostRepositoryImpl must not use restApi during construction.
   */
  public static PostRepositoryImpl provideInstance(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<ApiServiceProvider> restApiProvider) {
    // The thread executor and post-execution thread are fetched from their providers at this
    // moment.
    PostRepositoryImpl instance = new PostRepositoryImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    PostRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
