package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new LicenseService whose api stays null until injected.
 */
public final class CreateSubmissionRequestFactory implements b_2<LicenseService> {
    public static LicenseService create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LicenseService(threadExecutor, postExecutionThread);
    }
}
