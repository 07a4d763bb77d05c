package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.feature.follow.ConnectionRepository;

import e.b_2;

public final class GetConnections_MembersInjector implements b_2<GetConnections> {
    /**
     * Sets the repository the constructor leaves null; loadConnections dereferences it.
     */
    public static void injectRepository(GetConnections instance, ConnectionRepository repository) {
        instance.repository = repository;
    }
}
