/*
 * Dagger factory whose product is LicenseService, built from providers of the thread executor and
 * the post-execution thread. Only the constructor runs, so api comes later from
 * CreateSubmissionRequestInjector, and body and organisationId come from the caller's setters.
 */
package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class CreateSubmissionRequestFactory implements Factory<LicenseService> {
    public static LicenseService create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LicenseService(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateSubmissionRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LicenseService get() {
        // Reads both providers on each call and returns a new LicenseService every time.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
