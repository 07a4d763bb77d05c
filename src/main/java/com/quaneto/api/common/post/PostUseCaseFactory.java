/*
 * Builds PostUseCase for injection in two steps. It first constructs the use case with the thread
 * executor and post-execution thread, then sets its ApiServiceProvider through
 * PostUseCaseInjector. create only wraps the three providers in a factory, while get() and
 * newInstance do the building.
 */
package com.quaneto.api.common.post;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostUseCaseFactory implements Factory<PostUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ApiServiceProvider> restApiProvider;

  public PostUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PostUseCase get() {
    // Passes the providers themselves, not their values. newInstance reads each provider once per
    // call, so each get() yields a new use case.
    return newInstance(threadExecutorProvider,
        postExecutionThreadProvider,
        restApiProvider);
  }

  public static PostUseCaseFactory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    return new PostUseCaseFactory(threadExecutorProvider,
        postExecutionThreadProvider,
        restApiProvider);
  }

  public static PostUseCase newInstance(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    PostUseCase instance = new PostUseCase(threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // This must follow construction and come before any use, because every PostUseCase method
    // dereferences restApi.
    PostUseCaseInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
