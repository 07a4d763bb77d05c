package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Returns the task without its stores; ProfileSyncTaskInjector must fill them before use.
 */
public final class ProfileSyncTaskFactory implements b_2<ProfileSyncTask> {

    public static ProfileSyncTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ProfileSyncTask(threadExecutor, postExecutionThread);
    }

}
