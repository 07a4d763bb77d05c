package com.quaneto.auth.user;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call builds a fresh instance whose fields stay null until the injectors set them.
 */
public final class CredentialsAuthUseCaseFactory implements b_2<CredentialsAuthUseCase> {
    public static CredentialsAuthUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new CredentialsAuthUseCase(threadExecutor, postExecutionThread);
    }
}
