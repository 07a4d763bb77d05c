/*
 * Dagger factory that builds CouponRepositoryImpl from three injected providers. get() and the
 * static provideInstance share one path: each call resolves all three providers and constructs a
 * new repository. No instance is cached here, so any reuse must come from a scope outside this
 * class. create is the static entry point that wraps the providers in a new factory.
 */
package com.quaneto.coupon;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponRepositoryFactory implements Factory<CouponRepositoryImpl> {
    /**
     * Held unresolved; each provider is asked for its value only when get() runs, not when the
     * factory is constructed.
     */
    private final Provider<ApiServiceProvider> restApiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CouponRepositoryFactory(Provider<ApiServiceProvider> restApiProvider,
                                   Provider<ThreadExecutor> threadExecutorProvider,
                                   Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.restApiProvider = restApiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CouponRepositoryImpl get() {
        return provideInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static CouponRepositoryFactory create(Provider<ApiServiceProvider> restApiProvider,
                                                 Provider<ThreadExecutor> threadExecutorProvider,
                                                 Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CouponRepositoryFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * CouponRepositoryImpl's constructor is package-private, so this class must stay in
     * com.quaneto.coupon.
     */
    public static CouponRepositoryImpl provideInstance(Provider<ApiServiceProvider> restApiProvider,
                                                       Provider<ThreadExecutor> threadExecutorProvider,
                                                       Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Providers are resolved in argument order (REST API, thread executor, post-execution
        // thread), and every call repeats this.
        return new CouponRepositoryImpl(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
