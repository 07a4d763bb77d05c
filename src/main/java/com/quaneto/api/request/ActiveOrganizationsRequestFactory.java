/*
 * Builds ActiveOrganizationsRequest instances from three providers, in the shape of a Dagger
 * factory. get asks each provider for a value on every call and forwards them to create, so every
 * call yields a new request. create and newInstance are two names for the same construction. The
 * request returned here still has apiService unset; the members injector supplies it.
 */
package com.quaneto.api.request;

import android.content.Context;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveOrganizationsRequestFactory implements Factory<ActiveOrganizationsRequest> {
  @Override
  public ActiveOrganizationsRequest get() {
    // Providers are read in constructor-argument order: executor, post-execution thread, then
    // context.
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), contextProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Context> contextProvider;

  public ActiveOrganizationsRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
  }

  public static ActiveOrganizationsRequest create(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      Context context) {
    return new ActiveOrganizationsRequest(threadExecutor, postExecutionThread, context);
  }

  public static ActiveOrganizationsRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context) {
    // Delegates to create, so the two static entry points cannot differ.
    return create(threadExecutor, postExecutionThread, context);
  }
}
