/*
 * Dagger factory that turns a JobExecutor from its provider into a ThreadExecutor through
 * ConfigSource.threadExecutor, checking the result for null on each get().
 */
package com.quaneto.di.provider;

import com.quaneto.threading.JobExecutor;
import com.quaneto.usecase.ThreadExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the job executor on as the thread executor of the graph.
 */
public final class ThreadExecutorFactory implements Factory<ThreadExecutor> {
    private final ConfigSource module;
    /**
     * Resolved per get() call; whether that yields one shared JobExecutor depends on how the
     * provider is scoped.
     */
    private final Provider<JobExecutor> jobExecutorProvider;

    public ThreadExecutorFactory(ConfigSource module, Provider<JobExecutor> jobExecutorProvider) {
        this.module = module;
        this.jobExecutorProvider = jobExecutorProvider;
    }

    public static ThreadExecutorFactory create(ConfigSource module, Provider<JobExecutor> jobExecutorProvider) {
        return new ThreadExecutorFactory(module, jobExecutorProvider);
    }

    public static ThreadExecutor proxyProvide(ConfigSource module, JobExecutor jobExecutor) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.threadExecutor(jobExecutor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ThreadExecutor get() {
        return proxyProvide(module, jobExecutorProvider.get());
    }
}
