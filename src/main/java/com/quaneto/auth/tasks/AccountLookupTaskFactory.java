package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.Factory;

/**
 * Builds the task from its threading arguments; authApi is set later through
 * AccountLookupTaskInjector.
 */
public final class AccountLookupTaskFactory implements Factory<AccountLookupTask> {
    public static AccountLookupTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new AccountLookupTask(threadExecutor,
                postExecutionThread);
    }
}
