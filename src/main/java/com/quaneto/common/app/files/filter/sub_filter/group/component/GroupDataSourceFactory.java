/*
 * Produces request tasks for the group picker from the list module and three providers. get
 * resolves the request factory, thread executor and post-execution thread, then lets the module
 * build the task and rejects a null result. Each get builds a new task; a single shared task comes
 * only from the caching provider the component wraps around this factory.
 */
package com.quaneto.common.app.files.filter.sub_filter.group.component;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.service.RequestFactory;
import com.quaneto.k.z.service.request.FetchItemsTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDataSourceFactory implements Factory<FetchItemsTask> {
    private final FilesFilterGroupListModule module;

    private final Provider<RequestFactory> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupDataSourceFactory(
        FilesFilterGroupListModule module,
        Provider<RequestFactory> repositoryProvider,
        Provider<ThreadExecutor> threadExecutorProvider,
        Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Static shortcut for the constructor; the providers are stored, not resolved, so nothing is
     * fetched until get.
     */
    public static GroupDataSourceFactory create(
            FilesFilterGroupListModule module,
            Provider<RequestFactory> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupDataSourceFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static FetchItemsTask provideInstance(
            FilesFilterGroupListModule module,
            Provider<RequestFactory> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // All three providers are resolved on every call, so each call reads fresh values from
        // them.
        return proxyProvideDataSource(module, repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static FetchItemsTask proxyProvideDataSource(
            FilesFilterGroupListModule instance,
            RequestFactory repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        FetchItemsTask result = instance.provideDataSource(repository, threadExecutor, postExecutionThread);
        // A module that returns null causes a NullPointerException here with this message, rather
        // than a null task reaching the presenter.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Delegates to provideInstance with the stored module and providers.
     */
    @Override
    public FetchItemsTask get() {
        return provideInstance(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
