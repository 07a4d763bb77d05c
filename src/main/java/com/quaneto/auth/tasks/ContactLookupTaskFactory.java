/*
 * Builds ContactLookupTask instances for dagger. get() pulls one value from each of its two
 * providers and passes them through create to the protected constructor, which is reachable
 * because this class shares the task's package.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ContactLookupTaskFactory implements Factory<ContactLookupTask> {
    /**
     * Static, so it can be used without a factory instance; get() delegates to it.
     */
    public static ContactLookupTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new ContactLookupTask(threadExecutor,
                postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ContactLookupTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ContactLookupTask get() {
        // The returned task has no authApi yet, so ContactLookupTaskInjector must run on it before
        // it is built.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
