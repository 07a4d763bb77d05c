/*
 * Dagger factory that creates PagedNamedRequest instances from providers of the thread executor
 * and the post-execution thread. Only the constructor is called, so api is left for
 * PagedNamedRequestInjector to set.
 */
package com.quaneto.pagination;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class PagedNamedRequestFactory implements Factory<PagedNamedRequest> {
    public static PagedNamedRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PagedNamedRequest(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public PagedNamedRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PagedNamedRequest get() {
        // Reads both providers on every call and returns a new, uncached request each time.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
