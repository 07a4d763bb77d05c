/*
 * Dagger factory whose product is LicenseUpdater, built from providers of the thread executor and
 * the post-execution thread. Only the constructor runs, so api comes from
 * UpdateSubmissionRequestInjector and the body and organisation id from the caller's setters.
 */
package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class UpdateSubmissionRequestFactory implements Factory<LicenseUpdater> {
    public static LicenseUpdater create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LicenseUpdater(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpdateSubmissionRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LicenseUpdater get() {
        // Each call reads both providers again and returns a separate LicenseUpdater.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
