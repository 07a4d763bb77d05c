package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.Factory;

/**
 * Builds the task from its threading arguments; authApi is set later through
 * ProfileFetchTaskInjector.
 */
public final class ProfileFetchTaskFactory implements Factory<ProfileFetchTask> {
    public static ProfileFetchTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new ProfileFetchTask(threadExecutor,
                postExecutionThread);
    }
}
