/*
 * Dagger factory that constructs a new TokenAuthUseCase on each get(), pulling a ThreadExecutor
 * and a PostExecutionThread from its providers. It leaves the inherited fields empty, so injection
 * must precede setTokenCredentials.
 */
package com.quaneto.auth.user;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class TokenAuthUseCaseFactory implements Factory<TokenAuthUseCase> {
    /**
     * Static path for callers that already hold both dependencies.
     */
    public static TokenAuthUseCase newInstance(ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread) {
        return new TokenAuthUseCase(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public TokenAuthUseCaseFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public TokenAuthUseCase get() {
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
