/*
 * Creates RepositoryUseCase objects for dependency injection. Each get() builds a new use case,
 * asking all three providers for their values at that moment. Whether separate use cases share a
 * repository or executors therefore depends on how those providers are bound, not on this class.
 */
package com.quaneto.usecase.model.membership.interactor;

import com.quaneto.usecase.model.membership.MembershipRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory that builds a RepositoryUseCase from its providers.
public final class RepositoryUseCaseFactory<T> implements Factory<RepositoryUseCase<T>> {

    /**
     * Raw provider type: the T of the factory is never checked against what the repository
     * actually emits.
     */
    private final Provider<MembershipRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public RepositoryUseCaseFactory(Provider<MembershipRepository> repositoryProvider,
                                    Provider<ThreadExecutor> threadExecutorProvider,
                                    Provider<PostExecutionThread> postExecutionThreadProvider) {

        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Static entry point used in place of the constructor; T is inferred from the caller's target
     * type, so one set of providers can back factories of different T.
     */
    public static <T> RepositoryUseCaseFactory<T> create(
            Provider<MembershipRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {

        return new RepositoryUseCaseFactory<>(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static <T> RepositoryUseCase<T> newInstance(Provider<MembershipRepository> repositoryProvider,
                                                       Provider<ThreadExecutor> threadExecutorProvider,
                                                       Provider<PostExecutionThread> postExecutionThreadProvider) {

        // Arguments are evaluated left to right, so the repository provider is asked first, then
        // the thread executor, then the post-execution thread.
        return new RepositoryUseCase<T>(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    @Override
    public RepositoryUseCase<T> get() {
        return newInstance(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
