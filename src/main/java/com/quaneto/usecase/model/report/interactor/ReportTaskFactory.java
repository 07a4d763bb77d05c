package com.quaneto.usecase.model.report.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class ReportTaskFactory implements b_2<ReportTask> {
    /**
     * Creates a task without its api; ReportTaskInjector must set it before use.
     */
    public static ReportTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ReportTask(threadExecutor, postExecutionThread);
    }
}
