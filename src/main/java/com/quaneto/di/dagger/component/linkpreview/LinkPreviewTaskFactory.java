/*
 * Supplies LinkPreviewTask instances to the dependency graph. get() pulls one value from each of
 * the three providers and passes them, with the module, to the static provideLinkPreviewTask. That
 * method calls the module's package-private builder and turns a null result into an exception.
 * create() is only a static way to call the constructor, and provideLinkPreviewTask can also be
 * called directly by code that already holds the three values.
 */
package com.quaneto.di.dagger.component.linkpreview;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.linkpreview.LinkPreviewApi;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Not scoped: every get() asks the three providers again and builds a new LinkPreviewTask.
 */
public final class LinkPreviewTaskFactory implements Factory<LinkPreviewTask> {
    private final LinkPreviewModule module;
    private final Provider<LinkPreviewApi> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public LinkPreviewTaskFactory(LinkPreviewModule module, Provider<LinkPreviewApi> repositoryProvider,
                                  Provider<ThreadExecutor> threadExecutorProvider,
                                  Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LinkPreviewTask get() {
        // The providers are asked in argument order, repository first; if one of them throws, the
        // call stops before any task is built.
        return provideLinkPreviewTask(module, repositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    public static LinkPreviewTaskFactory create(LinkPreviewModule module,
                                                Provider<LinkPreviewApi> repositoryProvider,
                                                Provider<ThreadExecutor> threadExecutorProvider,
                                                Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new LinkPreviewTaskFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static LinkPreviewTask provideLinkPreviewTask(LinkPreviewModule instance, LinkPreviewApi repository,
                                                         ThreadExecutor threadExecutor,
                                                         PostExecutionThread postExecutionThread) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null; LinkPreviewModule as shown always returns a new task, so the check
        // passes.
        return Preconditions.checkNotNull(instance.provideLinkPreviewTask(repository, threadExecutor, postExecutionThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
