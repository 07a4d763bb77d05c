/*
 * Creates UserStateTask instances for dagger. Each get() passes fresh values from the two
 * providers to the public constructor. Fields such as stateTask and authApi stay null until they
 * are assigned separately.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class UserStateTaskFactory implements Factory<UserStateTask> {
    /**
     * Static, so it can be used without a factory instance; get() delegates to it.
     */
    public static UserStateTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UserStateTask(threadExecutor,
                postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public UserStateTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UserStateTask get() {
        // Provider order matches the constructor: thread executor first, then post-execution
        // thread.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
