package com.quaneto.api.common.post;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() builds a new PostUseCase, with restApi injected after construction.
 */
public final class PostUseCaseFactory implements b_2<PostUseCase> {
  private final a_2<ThreadExecutor> threadExecutorProvider;

  private final a_2<PostExecutionThread> postExecutionThreadProvider;

  private final a_2<ApiServiceProvider> restApiProvider;

  public PostUseCaseFactory(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PostUseCase get() {
    return newInstance(threadExecutorProvider,
        postExecutionThreadProvider,
        restApiProvider);
  }

  public static PostUseCaseFactory create(
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<ApiServiceProvider> restApiProvider) {
    return new PostUseCaseFactory(threadExecutorProvider,
        postExecutionThreadProvider,
        restApiProvider);
  }

  /**
   * Reads each provider once per instance. restApi is set only after the constructor returns.
   */
  public static PostUseCase newInstance(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<ApiServiceProvider> restApiProvider) {
    PostUseCase instance = new PostUseCase(threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    PostUseCaseInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
