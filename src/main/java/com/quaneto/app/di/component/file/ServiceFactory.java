package com.quaneto.app.di.component.file;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.filesource.FileSource;
import com.quaneto.usecase.model.filesource.interactor.FileSourceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for FileSourceUseCase. Each get() reads all three providers again and builds a
 * fresh use case through the module.
 */
public final class ServiceFactory implements Factory<FileSourceUseCase> {
    private final ServiceModule moduleFactory;

    private final Provider<FileSource> serviceProvider;
    private final Provider<ThreadExecutor> configProvider;
    private final Provider<PostExecutionThread> sessionProvider;

    public ServiceFactory(ServiceModule moduleFactory,
                          Provider<FileSource> serviceProvider,
                          Provider<ThreadExecutor> configProvider,
                          Provider<PostExecutionThread> sessionProvider) {
        this.moduleFactory = moduleFactory;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public FileSourceUseCase get() {
        // Goes through the same static path as outside callers, so both routes get the null check.
        return provide(moduleFactory, serviceProvider, configProvider, sessionProvider);
    }

    public static ServiceFactory create(
            ServiceModule moduleFactory,
            Provider<FileSource> serviceProvider,
            Provider<ThreadExecutor> configProvider,
            Provider<PostExecutionThread> sessionProvider) {
        return new ServiceFactory(moduleFactory, serviceProvider, configProvider, sessionProvider);
    }

    /**
     * Providers are read in argument order: file source, thread executor, then post-execution
     * thread. An exception from any of them propagates before the module is called.
     */
    public static FileSourceUseCase provide(
            ServiceModule moduleFactory, Provider<FileSource> serviceProvider, Provider<ThreadExecutor> configProvider, Provider<PostExecutionThread> sessionProvider) {
        return provideNonNull(moduleFactory,
                serviceProvider.get(),
                configProvider.get(),
                sessionProvider.get());
    }

    public static FileSourceUseCase provideNonNull(
            ServiceModule moduleFactory, FileSource serviceProvider, ThreadExecutor configProvider, PostExecutionThread sessionProvider) {
        FileSourceUseCase result = moduleFactory.create(serviceProvider, configProvider, sessionProvider);
        // A null from the module throws NullPointerException here, so it never reaches the
        // injected field.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
