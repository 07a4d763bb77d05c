package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new LicenseUpdater whose api stays null until injected.
 */
public final class UpdateSubmissionRequestFactory implements b_2<LicenseUpdater> {
    public static LicenseUpdater create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LicenseUpdater(threadExecutor, postExecutionThread);
    }
}
