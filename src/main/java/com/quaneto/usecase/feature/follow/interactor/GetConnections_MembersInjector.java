/*
 * Fills the package-private repository field of GetConnections after construction. injectMembers
 * takes one ConnectionRepository from the provider per call and hands it to the static
 * injectRepository, which assigns the field directly.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.feature.follow.ConnectionRepository;

import dagger.MembersInjector;

public final class GetConnections_MembersInjector implements MembersInjector<GetConnections> {
    public static void injectRepository(GetConnections instance, ConnectionRepository repository) {
        instance.repository = repository;
    }

    private final javax.inject.Provider<ConnectionRepository> repositoryProvider;

    public GetConnections_MembersInjector(javax.inject.Provider<ConnectionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(GetConnections instance) {
        injectRepository(instance, repositoryProvider.get());
    }
}
