/*
 * Dagger factory that builds a new ReportTask on each get(), drawing fresh values from the
 * executor and post-execution thread providers.
 */
package com.quaneto.usecase.model.report.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ReportTaskFactory implements Factory<ReportTask> {
    /**
     * The task comes back without its api; ReportTaskInjector must set it before the Single is
     * built.
     */
    public static ReportTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ReportTask(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ReportTaskFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ReportTask get() {
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
