/*
 * Dagger factory that builds a new ApprovalStatusUseCase on each get(), pulling a ThreadExecutor
 * and a PostExecutionThread from their providers at that moment. It only runs the constructor, so
 * the returned use case has no approvalApi until ApprovalStatusUseCaseInjector sets it.
 */
package com.quaneto.approval.status;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class ApprovalStatusUseCaseFactory implements Factory<ApprovalStatusUseCase> {
    /**
     * Static path for callers that already hold both dependencies, skipping the providers.
     */
    public static ApprovalStatusUseCase newInstance(ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread) {
        return new ApprovalStatusUseCase(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ApprovalStatusUseCaseFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ApprovalStatusUseCase get() {
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
