/*
 * Builds ContentSearchLoader instances for Dagger from a thread executor provider and a
 * post-execution thread provider. get asks both providers on each call and returns a new loader.
 * The static create and newContentSearchLoader do the same with values passed in. The loader's
 * repository is not set here, so ContentSearchLoaderMembersInjector must run before the loader
 * builds its Single.
 */
package com.quaneto.model.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ContentSearchLoaderFactory implements Factory<ContentSearchLoader> {

  public static ContentSearchLoader newContentSearchLoader(ThreadExecutor threadExecutor, PostExecutionThread p2) {
    return new ContentSearchLoader(threadExecutor, p2);
  }

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> p2Provider;

  public ContentSearchLoaderFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> p2Provider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.p2Provider = p2Provider;
  }

  @Override
  public ContentSearchLoader get() {
    return newContentSearchLoader(threadExecutorProvider.get(), p2Provider.get());
  }

  public static ContentSearchLoader create(ThreadExecutor threadExecutor, PostExecutionThread p2) {
    return newContentSearchLoader(threadExecutor, p2);
  }
}
