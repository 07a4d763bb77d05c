/*
 * Creates SessionSetupTask instances for dagger, passing fresh values from its two providers into
 * the constructor on each get() call. The new task has none of its injected fields yet;
 * GetAccountTaskInjector fills them afterwards.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class GetAccountTaskFactory implements Factory<SessionSetupTask> {
    /**
     * Static, so it can be used without a factory instance; get() delegates to it.
     */
    public static SessionSetupTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new SessionSetupTask(threadExecutor,
                postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetAccountTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SessionSetupTask get() {
        // Provider order matches the constructor: thread executor first, then post-execution
        // thread.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
