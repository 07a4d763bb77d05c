/*
 * Factory for ListTask in the Dagger form: an instance holds a ListModule and three providers, and
 * get resolves the providers and passes their values to the static provideListTask. That static
 * method calls the module and rejects a null result, and it can also be called directly with
 * values already in hand. Nothing is cached, so each get builds a separate ListTask.
 */
package com.quaneto.core.di.component.list;

import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Not scoped: every get() asks the three providers again and builds a new ListTask.
 */
public final class ListModuleFactory implements Factory<ListTask> {
    private final ListModule module;
    private final Provider<ListSource> sourceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ListModuleFactory(ListModule module, Provider<ListSource> sourceProvider,
                             Provider<ThreadExecutor> threadExecutorProvider,
                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ListTask get() {
        // Provider order matches the ListModule method, source first, then executor, then
        // post-execution thread; each provider is asked again on every call.
        return provideListTask(module, sourceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same four arguments.
     */
    public static ListModuleFactory create(ListModule module, Provider<ListSource> sourceProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ListModuleFactory(module, sourceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ListTask provideListTask(ListModule instance, ListSource listSource,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        // A null from the module method becomes a NullPointerException with this message instead
        // of reaching the caller.
        return Preconditions.checkNotNull(instance.provideListTask(listSource, threadExecutor, postExecutionThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
