/*
 * Supplies a FileSourceUseCase on demand. get() passes the stored module and three providers to
 * the static provide. provide resolves the file source, thread executor and post-execution thread
 * in that order and hands the values to provideNonNull. provideNonNull asks ServiceModule.create
 * for the use case and throws NullPointerException if the module returns null. No result is
 * cached, so each get() runs the providers and the module again.
 */
package com.quaneto.app.di.component.file;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.filesource.FileSource;
import com.quaneto.usecase.model.filesource.interactor.FileSourceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<FileSourceUseCase> {
    private final ServiceModule module;

    /**
     * Each provider's get() is called once per use case built. Whatever it returns goes straight
     * to the module.
     */
    private final Provider<FileSource> fileSourceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ServiceFactory(ServiceModule module,
                          Provider<FileSource> fileSourceProvider,
                          Provider<ThreadExecutor> threadExecutorProvider,
                          Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.fileSourceProvider = fileSourceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public FileSourceUseCase get() {
        return provide(module, fileSourceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ServiceFactory create(
            ServiceModule module,
            Provider<FileSource> fileSourceProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ServiceFactory(module, fileSourceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Static, so a caller holding only the module and providers can build a use case without a
     * factory instance.
     */
    public static FileSourceUseCase provide(
            ServiceModule module, Provider<FileSource> fileSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return provideNonNull(module,
                fileSourceProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Checks only the module's result: a null from ServiceModule.create fails here with the given
     * message instead of reaching the caller.
     */
    public static FileSourceUseCase provideNonNull(
            ServiceModule module, FileSource fileSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        FileSourceUseCase result = module.create(fileSource, threadExecutor, postExecutionThread);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
