/*
 * Dagger factory producing RecommendedItemsRequest instances from providers of the thread executor
 * and the post-execution thread. It calls only the constructor, leaving api for
 * RecommendedItemsRequestInjector to set before the request is built.
 */
package com.quaneto.recommendations;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class RecommendedItemsRequestFactory implements Factory<RecommendedItemsRequest> {
    public static RecommendedItemsRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new RecommendedItemsRequest(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public RecommendedItemsRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public RecommendedItemsRequest get() {
        // Each call reads both providers again and returns a new, uncached request.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
