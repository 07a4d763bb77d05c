package com.quaneto.tender;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a fresh TenderRepositoryImpl on every get(). Nothing is cached, so a caller wanting one
 * shared instance must keep it.
 */
public final class TenderRepositoryFactory implements b_2<TenderRepositoryImpl> {
    private final a_2<ApiServiceProvider> restApiProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public TenderRepositoryFactory(a_2<ApiServiceProvider> restApiProvider,
                                          a_2<ThreadExecutor> threadExecutorProvider,
                                          a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.restApiProvider = restApiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static TenderRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider,
                                                        a_2<ThreadExecutor> threadExecutorProvider,
                                                        a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new TenderRepositoryFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Calls get() once on each argument per construction, in constructor-argument order, and
     * passes the results straight through.
     */
    public static TenderRepositoryImpl newInstance(
            a_2<ApiServiceProvider> restApiProvider,
            a_2<ThreadExecutor> threadExecutorProvider,
            a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new TenderRepositoryImpl(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    @Override
    public TenderRepositoryImpl get() {
        return newInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
