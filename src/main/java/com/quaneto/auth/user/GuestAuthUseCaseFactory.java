package com.quaneto.auth.user;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call builds a fresh instance whose fields stay null until the injectors set them.
 */
public final class GuestAuthUseCaseFactory implements b_2<GuestAuthUseCase> {
    public static GuestAuthUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GuestAuthUseCase(threadExecutor, postExecutionThread);
    }
}
