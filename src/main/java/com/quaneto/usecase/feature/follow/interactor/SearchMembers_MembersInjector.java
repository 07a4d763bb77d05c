/*
 * Assigns a DirectoryRepository to the package-private repository field of SearchMembers,
 * overwriting the one given to its constructor. injectMembers draws one value from the provider
 * per call and passes it to the static injectRepository.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.feature.directory.DirectoryRepository;

import dagger.MembersInjector;

public final class SearchMembers_MembersInjector implements MembersInjector<SearchMembers> {
    public static void injectRepository(SearchMembers instance, DirectoryRepository repository) {
        instance.repository = repository;
    }

    private final javax.inject.Provider<DirectoryRepository> repositoryProvider;

    public SearchMembers_MembersInjector(javax.inject.Provider<DirectoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(SearchMembers instance) {
        injectRepository(instance, repositoryProvider.get());
    }
}
