/*
 * Dagger factory that builds a new PostRepositoryImpl on each get call. It passes the thread
 * executor and the post-execution thread to the constructor, then injects the ApiServiceProvider
 * into the restApi field. The static create and provideInstance methods let callers build the
 * factory, or an instance, without holding a factory object.
 */
package com.quaneto.i.d.post;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostRepositoryFactory implements Factory<PostRepositoryImpl> {
  /**
   * All three dependencies are held as Providers and resolved only inside provideInstance, once
   * for each get call.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ApiServiceProvider> restApiProvider;

  public PostRepositoryFactory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PostRepositoryImpl get() {
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static PostRepositoryFactory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    return new PostRepositoryFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static PostRepositoryImpl provideInstance(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    // The constructor takes only the scheduler dependencies, so restApi must be injected right
    // after it and before the repository is returned; otherwise every request method would
    // dereference null.
    PostRepositoryImpl instance = new PostRepositoryImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    PostRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
