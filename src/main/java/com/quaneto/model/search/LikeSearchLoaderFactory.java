/*
 * Builds LikeSearchLoader instances for Dagger from a thread executor provider and a
 * post-execution thread provider. get asks both providers on each call and returns a new loader.
 * The static create and newLikeSearchLoader do the same with values passed in. The loader's
 * repository is not set here, so LikeSearchLoaderMembersInjector must run before the loader builds
 * its Single.
 */
package com.quaneto.model.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class LikeSearchLoaderFactory implements Factory<LikeSearchLoader> {

  public static LikeSearchLoader newLikeSearchLoader(ThreadExecutor threadExecutor, PostExecutionThread p2) {
    return new LikeSearchLoader(threadExecutor, p2);
  }
  

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> p2Provider;

  public LikeSearchLoaderFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> p2Provider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.p2Provider = p2Provider;
  }

  @Override
  public LikeSearchLoader get() {
    return newLikeSearchLoader(threadExecutorProvider.get(), p2Provider.get());
  }

  public static LikeSearchLoader create(ThreadExecutor threadExecutor, PostExecutionThread p2) {
    return newLikeSearchLoader(threadExecutor, p2);
  }
}
