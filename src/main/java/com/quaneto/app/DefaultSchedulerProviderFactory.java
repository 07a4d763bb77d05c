/*
 * Dagger factory for the scheduler provider; one shared factory instance exists, yet each get or
 * create call builds a new, separate provider.
 */
package com.quaneto.app;

public final class DefaultSchedulerProviderFactory implements dagger.internal.Factory<DefaultSchedulerProvider> {
    private static final DefaultSchedulerProviderFactory instance = new DefaultSchedulerProviderFactory();

    public static DefaultSchedulerProviderFactory getInstance() {
        return instance;
    }

    public static DefaultSchedulerProvider create() {
        return new DefaultSchedulerProvider();
    }

    @Override
    public DefaultSchedulerProvider get() {
        return create();
    }
}
