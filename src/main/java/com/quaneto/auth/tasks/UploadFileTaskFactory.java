package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.Factory;

/**
 * Builds the task from its threading arguments; fileApi is set later through
 * UploadFileTaskInjector.
 */
public final class UploadFileTaskFactory implements Factory<UploadFileTask> {
    public static UploadFileTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UploadFileTask(threadExecutor,
                postExecutionThread);
    }
}
