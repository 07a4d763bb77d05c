/*
 * Produces the PostExecutionThread by fetching a DefaultSchedulerProvider from its provider and
 * passing it to postExecutionThread on a ConfigSource, once per get call.
 */
package com.quaneto.di.provider;

import com.quaneto.app.DefaultSchedulerProvider;
import com.quaneto.usecase.PostExecutionThread;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the main-thread scheduler on as the post-execution thread of the graph.
 */
public final class PostExecutionThreadFactory implements Factory<PostExecutionThread> {
    /**
     * The module here is a ConfigSource rather than an AppModule; postExecutionThread is the
     * method used on it.
     */
    private final ConfigSource module;
    /**
     * Yields the DefaultSchedulerProvider handed to the module on each get.
     */
    private final Provider<DefaultSchedulerProvider> schedulerProviderProvider;

    public PostExecutionThreadFactory(ConfigSource module, Provider<DefaultSchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static PostExecutionThreadFactory create(ConfigSource module, Provider<DefaultSchedulerProvider> schedulerProviderProvider) {
        return new PostExecutionThreadFactory(module, schedulerProviderProvider);
    }

    public static PostExecutionThread proxyProvide(ConfigSource module, DefaultSchedulerProvider schedulerProvider) {
        // The PostExecutionThread returned by the module goes to the caller unchanged; a null
        // return throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.postExecutionThread(schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PostExecutionThread get() {
        return proxyProvide(module, schedulerProviderProvider.get());
    }
}
