/*
 * Produces the group picker's presenter from the list module and a task provider. get takes one
 * task from the provider, lets the module build the presenter around it, and rejects a null
 * result. Each call yields a new presenter, so reuse depends on the caching provider the component
 * wraps around this factory.
 */
package com.quaneto.common.app.files.filter.sub_filter.group.component;

import com.quaneto.common.app.files.filter.sub_filter.group.FilesFilterGroupListPresenter;
import com.quaneto.k.z.service.request.FetchItemsTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupPresenterFactory implements Factory<FilesFilterGroupListPresenter> {
    private final FilesFilterGroupListModule module;

    private final Provider<FetchItemsTask> dataSourceProvider;

    public GroupPresenterFactory(
        FilesFilterGroupListModule module, Provider<FetchItemsTask> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Stores the inputs without resolving the task provider.
     */
    public static GroupPresenterFactory create(
            FilesFilterGroupListModule module, Provider<FetchItemsTask> dataSourceProvider) {
        return new GroupPresenterFactory(module, dataSourceProvider);
    }

    public static FilesFilterGroupListPresenter provideInstance(
            FilesFilterGroupListModule module, Provider<FetchItemsTask> dataSourceProvider) {
        return proxyProvidePresenter(module, dataSourceProvider.get());
    }

    public static FilesFilterGroupListPresenter proxyProvidePresenter(
            FilesFilterGroupListModule instance, FetchItemsTask repository) {
        FilesFilterGroupListPresenter result = instance.providePresenter(repository);
        // A null from the module throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FilesFilterGroupListPresenter get() {
        return provideInstance(module, dataSourceProvider);
    }
}
