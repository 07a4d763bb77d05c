/*
 * Dagger factory for ProductRepositoryImpl that holds one Provider for each constructor argument.
 * get() delegates to newInstance, which calls get() on all three providers and builds a new
 * repository every time, so nothing is cached here. create wraps the providers in a factory. The
 * order in newInstance, rest API then thread executor then post-execution thread, must match the
 * repository constructor.
 */
package com.quaneto.i.d.product;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepositoryImplFactory implements Factory<ProductRepositoryImpl> {
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<ApiServiceProvider> restApiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * The providers are only stored here; none is resolved until get() runs.
     */
    public ProductRepositoryImplFactory(Provider<ApiServiceProvider> restApiProvider2, Provider<ThreadExecutor> threadExecutorProvider2, Provider<PostExecutionThread> postExecutionThreadProvider2) {
        this.restApiProvider = restApiProvider2;
        this.threadExecutorProvider = threadExecutorProvider2;
        this.postExecutionThreadProvider = postExecutionThreadProvider2;
    }

    public static ProductRepositoryImplFactory create(Provider<ApiServiceProvider> restApiProvider2, Provider<ThreadExecutor> threadExecutorProvider2, Provider<PostExecutionThread> postExecutionThreadProvider2) {
        return new ProductRepositoryImplFactory(restApiProvider2, threadExecutorProvider2, postExecutionThreadProvider2);
    }

    public static ProductRepositoryImpl newInstance(Provider<ApiServiceProvider> restApiProvider2, Provider<ThreadExecutor> threadExecutorProvider2, Provider<PostExecutionThread> postExecutionThreadProvider2) {
        return new ProductRepositoryImpl(restApiProvider2.get(), threadExecutorProvider2.get(), postExecutionThreadProvider2.get());
    }

    @Override
    public ProductRepositoryImpl get() {
        return newInstance(this.restApiProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    }
}
