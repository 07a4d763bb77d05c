package com.quaneto.usecase.model.product.interactor;

import com.quaneto.usecase.model.product.ProductApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() builds a fresh ProductTask, so a product set on one instance never carries over to
 * another.
 */
public final class ProductTaskFactory implements b_2<ProductTask> {
    private final a_2<ProductApi> apiProvider;

    private final a_2<ThreadExecutor> contextProvider;

    private final a_2<PostExecutionThread> settingsProvider;

    /**
     * contextProvider supplies the ThreadExecutor and settingsProvider the PostExecutionThread, in
     * the order ProductTask's constructor takes them after the api.
     */
    public ProductTaskFactory(a_2<ProductApi> apiProvider, a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> settingsProvider) {


        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProductTaskFactory create(a_2<ProductApi> apiProvider, a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> settingsProvider) {
        return new ProductTaskFactory(apiProvider, contextProvider, settingsProvider);
    }

    public static ProductTask newInstance(a_2<ProductApi> apiProvider, a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> settingsProvider) {
        return new ProductTask(apiProvider.get(), contextProvider.get(), settingsProvider.get());
    }

    @Override
    public ProductTask get() {
        return newInstance(apiProvider, contextProvider, settingsProvider);
    }
}
