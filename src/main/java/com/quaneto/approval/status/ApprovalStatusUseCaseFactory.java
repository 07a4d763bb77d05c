package com.quaneto.approval.status;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call builds a new instance. approvalApi stays null until the injector runs.
 */
public final class ApprovalStatusUseCaseFactory implements b_2<ApprovalStatusUseCase> {
    public static ApprovalStatusUseCase newInstance(ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread) {
        return new ApprovalStatusUseCase(threadExecutor, postExecutionThread);
    }
}
