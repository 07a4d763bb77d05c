/*
 * Builds UploadFileTask instances for dagger. get() pulls one value from each of two providers and
 * passes them through create to the public constructor.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class UploadFileTaskFactory implements Factory<UploadFileTask> {
    /**
     * Static, so it can be used without a factory instance; get() delegates to it.
     */
    public static UploadFileTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UploadFileTask(threadExecutor,
                postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public UploadFileTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UploadFileTask get() {
        // The returned task still needs fileApi from UploadFileTaskInjector before it can build
        // its Completable.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
