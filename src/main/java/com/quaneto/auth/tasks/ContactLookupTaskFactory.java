package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.Factory;

/**
 * Builds the task from its threading arguments; authApi is set later through
 * ContactLookupTaskInjector.
 */
public final class ContactLookupTaskFactory implements Factory<ContactLookupTask> {
    public static ContactLookupTask create(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new ContactLookupTask(threadExecutor,
                postExecutionThread);
    }
}
