/*
 * Serves DebugUrlInterceptor objects without any module or inputs.
 */
package com.quaneto.di.provider;

import com.quaneto.data.network.debug.DebugUrlInterceptor;

import dagger.internal.Factory;

/**
 * Stateless shared factory. Each get() returns a new DebugUrlInterceptor.
 */
public final class DebugUrlInterceptorFactory implements Factory<DebugUrlInterceptor> {
    /**
     * Having no state lets one shared factory serve every caller.
     */
    private static final DebugUrlInterceptorFactory INSTANCE = new DebugUrlInterceptorFactory();

    @Override
    public DebugUrlInterceptor get() {
        return newInstance();
    }

    public static DebugUrlInterceptorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The interceptor itself is not shared: every call constructs a new one.
     */
    public static DebugUrlInterceptor newInstance() {
        return new DebugUrlInterceptor();
    }
}
