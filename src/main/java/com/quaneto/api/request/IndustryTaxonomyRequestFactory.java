/*
 * Provides IndustryTaxonomyRequest instances for dependency injection. get takes the executor and
 * post-execution thread from their providers every time and builds a new request through create,
 * which newInstance also calls. The request gets no Context here, so the caller must pass one with
 * setContext; apiService is set by the members injector.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndustryTaxonomyRequestFactory implements Factory<IndustryTaxonomyRequest> {
  @Override
  public IndustryTaxonomyRequest get() {
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public IndustryTaxonomyRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static IndustryTaxonomyRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new IndustryTaxonomyRequest(threadExecutor, postExecutionThread);
  }

  public static IndustryTaxonomyRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
