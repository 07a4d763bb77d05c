/*
 * Builds ProfileFetchTask instances for dagger. get() pulls one value from each of two providers
 * and passes them through create to the protected constructor, which is reachable because this
 * class shares the task's package.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ProfileFetchTaskFactory implements Factory<ProfileFetchTask> {
    /**
     * Static, so it can be used without a factory instance; get() delegates to it.
     */
    public static ProfileFetchTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new ProfileFetchTask(threadExecutor,
                postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ProfileFetchTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ProfileFetchTask get() {
        // The returned task lacks authApi until ProfileFetchTaskInjector runs on it.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
