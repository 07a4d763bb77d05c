package com.quaneto.coupon;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a new CouponRepositoryImpl on every get(). Each call resolves every provider once.
 */
public final class CouponRepositoryFactory implements b_2<CouponRepositoryImpl> {
    private final a_2<ApiServiceProvider> restApiProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the providers without resolving them, so dependencies are looked up only when an
     * instance is requested.
     */
    public CouponRepositoryFactory(a_2<ApiServiceProvider> restApiProvider,
                                   a_2<ThreadExecutor> threadExecutorProvider,
                                   a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.restApiProvider = restApiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CouponRepositoryImpl get() {
        return provideInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Same as calling the constructor; kept static so generated wiring can call it without an
     * instance.
     */
    public static CouponRepositoryFactory create(a_2<ApiServiceProvider> restApiProvider,
                                                 a_2<ThreadExecutor> threadExecutorProvider,
                                                 a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new CouponRepositoryFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * CouponRepositoryImpl's constructor is package-private, so this class must stay in
     * com.quaneto.coupon.
     */
    public static CouponRepositoryImpl provideInstance(a_2<ApiServiceProvider> restApiProvider,
                                                       a_2<ThreadExecutor> threadExecutorProvider,
                                                       a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new CouponRepositoryImpl(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
