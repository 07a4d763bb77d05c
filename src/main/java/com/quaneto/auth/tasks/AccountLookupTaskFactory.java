/*
 * Builds AccountLookupTask instances for dagger. get() takes one value from each of its two
 * providers and hands them to create, which calls the protected constructor; that constructor is
 * reachable because this class shares the task's package.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class AccountLookupTaskFactory implements Factory<AccountLookupTask> {
    /**
     * Static, so it can be used without a factory instance; get() delegates to it.
     */
    public static AccountLookupTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new AccountLookupTask(threadExecutor,
                postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public AccountLookupTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AccountLookupTask get() {
        // The returned task still lacks authApi, so AccountLookupTaskInjector has to run on it
        // before buildUseCaseSingle.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
