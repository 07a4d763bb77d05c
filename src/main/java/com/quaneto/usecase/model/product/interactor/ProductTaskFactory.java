/*
 * Dagger factory for ProductTask that builds a new task on each get(), drawing one value from each
 * of three providers. The names are offset from their types: contextProvider supplies the
 * ThreadExecutor and settingsProvider the PostExecutionThread.
 */
package com.quaneto.usecase.model.product.interactor;

import com.quaneto.usecase.model.product.ProductApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductTaskFactory implements Factory<ProductTask> {
    private final Provider<ProductApi> apiProvider;

    private final Provider<ThreadExecutor> contextProvider;

    private final Provider<PostExecutionThread> settingsProvider;

    public ProductTaskFactory(Provider<ProductApi> apiProvider, Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> settingsProvider) {


        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProductTaskFactory create(Provider<ProductApi> apiProvider, Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> settingsProvider) {
        return new ProductTaskFactory(apiProvider, contextProvider, settingsProvider);
    }

    public static ProductTask newInstance(Provider<ProductApi> apiProvider, Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> settingsProvider) {
        // Argument order follows the ProductTask constructor: api first, then executor, then
        // post-execution thread.
        return new ProductTask(apiProvider.get(), contextProvider.get(), settingsProvider.get());
    }

    @Override
    public ProductTask get() {
        return newInstance(apiProvider, contextProvider, settingsProvider);
    }
}
