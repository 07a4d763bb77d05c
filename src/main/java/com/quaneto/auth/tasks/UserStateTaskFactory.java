package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.Factory;

/**
 * Builds the task from its threading arguments; its dependencies are assigned to its
 * package-visible fields afterwards.
 */
public final class UserStateTaskFactory implements Factory<UserStateTask> {
    public static UserStateTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UserStateTask(threadExecutor,
                postExecutionThread);
    }
}
