/*
 * Dagger factory whose product is TicketsRepository, built from providers of the thread executor
 * and the post-execution thread. Only the constructor runs, so api is set later by
 * PaginatedListRequestInjector.
 */
package com.quaneto.pagination;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class PaginatedListRequestFactory implements Factory<TicketsRepository> {
    public static TicketsRepository create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new TicketsRepository(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public PaginatedListRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public TicketsRepository get() {
        // Both providers are read on every call, so each get returns a separate TicketsRepository.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
