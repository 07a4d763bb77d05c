/*
 * Creates GetFollowers from providers of ThreadExecutor and PostExecutionThread. Each get() call
 * draws a value from both providers and passes them to the static newInstance, so every call
 * returns a new use case. The follower source is not set here; GetFollowers_MembersInjector
 * assigns it afterwards.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class GetFollowers_Factory implements Factory<GetFollowers> {
    public static GetFollowers newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetFollowers(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetFollowers_Factory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFollowers get() {
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
