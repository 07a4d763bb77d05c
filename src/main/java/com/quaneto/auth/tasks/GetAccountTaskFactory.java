package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.Factory;

/**
 * Builds SessionSetupTask from its threading arguments only. Its other fields are set afterwards
 * through GetAccountTaskInjector.
 */
public final class GetAccountTaskFactory implements Factory<SessionSetupTask> {
    public static SessionSetupTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new SessionSetupTask(threadExecutor,
                postExecutionThread);
    }
}
