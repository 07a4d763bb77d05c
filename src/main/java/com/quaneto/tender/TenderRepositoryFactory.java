/*
 * Dagger factory that produces TenderRepositoryImpl from three injected providers. get delegates
 * to newInstance, which calls each provider's get and passes the results to the constructor. Every
 * get call therefore builds a new repository, with no caching in this class. create is the static
 * entry point that wires the providers in.
 */
package com.quaneto.tender;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenderRepositoryFactory implements Factory<TenderRepositoryImpl> {
    private final Provider<ApiServiceProvider> restApiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public TenderRepositoryFactory(Provider<ApiServiceProvider> restApiProvider,
                                          Provider<ThreadExecutor> threadExecutorProvider,
                                          Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.restApiProvider = restApiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static TenderRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider,
                                                        Provider<ThreadExecutor> threadExecutorProvider,
                                                        Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new TenderRepositoryFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static TenderRepositoryImpl newInstance(
            Provider<ApiServiceProvider> restApiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each provider is resolved at this moment and passed in the constructor's order: API
        // provider, thread executor, then post-execution thread.
        return new TenderRepositoryImpl(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    @Override
    public TenderRepositoryImpl get() {
        return newInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
