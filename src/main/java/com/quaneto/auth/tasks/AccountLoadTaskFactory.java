/*
 * Builds AccountLoadTask instances for Dagger, asking both providers again on every get call and
 * returning a new task each time. It only calls the constructor, so the source field is still
 * unset on the returned task and must be filled by AccountLoadTaskInjector before
 * buildUseCaseSingle runs.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class AccountLoadTaskFactory implements Factory<AccountLoadTask> {

    /**
     * Takes already resolved values, so callers holding instances can skip the providers; nothing
     * is checked, so a null argument reaches the constructor as is.
     */
    public static AccountLoadTask create(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        return new AccountLoadTask(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public AccountLoadTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AccountLoadTask get() {
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
