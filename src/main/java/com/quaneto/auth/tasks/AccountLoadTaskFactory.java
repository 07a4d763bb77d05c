package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Creates the task without its source; inject it with AccountLoadTaskInjector before use.
 */
public final class AccountLoadTaskFactory implements b_2<AccountLoadTask> {

    public static AccountLoadTask create(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        return new AccountLoadTask(threadExecutor, postExecutionThread);
    }

}
