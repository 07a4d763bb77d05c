/*
 * Constructs ProfileSyncTask for Dagger from an executor provider and a post-execution thread
 * provider, making a new task on each get. The three package-private fields are not set here;
 * ProfileSyncTaskInjector fills them, and includeOffers starts out false on every new task.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ProfileSyncTaskFactory implements Factory<ProfileSyncTask> {

    public static ProfileSyncTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ProfileSyncTask(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ProfileSyncTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ProfileSyncTask get() {
        // Both providers are asked again on each call, so repeated gets never return the same
        // task.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
