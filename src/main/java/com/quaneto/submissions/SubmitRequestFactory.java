/*
 * Dagger factory whose product is LicenseCreator, built from providers of the thread executor and
 * the post-execution thread. Only the constructor is called, so api is set later by
 * SubmitRequestInjector and body and organisationId by the caller.
 */
package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class SubmitRequestFactory implements Factory<LicenseCreator> {
    public static LicenseCreator create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LicenseCreator(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public SubmitRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LicenseCreator get() {
        // Reads both providers on each call and returns a new LicenseCreator each time.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
