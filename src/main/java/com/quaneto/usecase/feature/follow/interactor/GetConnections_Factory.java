/*
 * Creates GetConnections from providers of ThreadExecutor and PostExecutionThread. Each get() call
 * draws a value from both providers and passes them to the static newInstance, so every call
 * returns a new, separate use case. The repository is not set here; GetConnections_MembersInjector
 * assigns it afterwards.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class GetConnections_Factory implements Factory<GetConnections> {
    public static GetConnections newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetConnections(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetConnections_Factory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetConnections get() {
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
