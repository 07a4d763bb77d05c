/*
 * Dagger factory that builds a fresh OrganisationsListRequest from providers of the thread
 * executor and the post-execution thread. It only calls the constructor, so api stays null until
 * OrganisationsListRequestInjector runs on the result.
 */
package com.quaneto.organisations;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class OrganisationsListRequestFactory implements Factory<OrganisationsListRequest> {
    public static OrganisationsListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new OrganisationsListRequest(threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public OrganisationsListRequestFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public OrganisationsListRequest get() {
        // Each call pulls new values from both providers and returns a new instance; nothing is
        // cached here.
        return create(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
