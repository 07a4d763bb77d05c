package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new LicenseCreator whose api stays null until injected.
 */
public final class SubmitRequestFactory implements b_2<LicenseCreator> {
    public static LicenseCreator create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LicenseCreator(threadExecutor, postExecutionThread);
    }
}
