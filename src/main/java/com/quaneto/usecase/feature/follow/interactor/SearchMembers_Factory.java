/*
 * Creates SearchMembers from three providers: DirectoryRepository, ThreadExecutor and
 * PostExecutionThread. Each get() call draws one value from each provider and passes them, in that
 * order, to the static newInstance, which calls the constructor. The repository therefore arrives
 * through the constructor here. SearchMembers_MembersInjector may later replace it with a value
 * from its own provider.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.directory.DirectoryRepository;

import dagger.internal.Factory;

public final class SearchMembers_Factory implements Factory<SearchMembers> {
    public static SearchMembers newInstance(DirectoryRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new SearchMembers(repository, threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<DirectoryRepository> repositoryProvider;

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public SearchMembers_Factory(javax.inject.Provider<DirectoryRepository> repositoryProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SearchMembers get() {
        return newInstance(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
