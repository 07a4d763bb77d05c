/*
 * Dagger factory that builds a new DeviceRegistrationTask on each get() from the executor and
 * post-execution thread providers.
 */
package com.quaneto.usecase.model.device.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class DeviceRegistrationTaskFactory implements Factory<DeviceRegistrationTask> {
    /**
     * The task returned has no api yet; DeviceRegistrationTaskInjector must set it before the
     * Completable is built.
     */
    public static DeviceRegistrationTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DeviceRegistrationTask(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public DeviceRegistrationTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeviceRegistrationTask get() {
        // Draws a fresh value from each provider on every call.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
