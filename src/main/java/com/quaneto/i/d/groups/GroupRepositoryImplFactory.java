/*
 * Dagger Factory that builds GroupRepositoryImpl in two steps: it creates an empty instance
 * through the package-private constructor, then fills mapper and restApi through
 * GroupRepositoryImplInjector. Each get resolves both providers again, so the repository's
 * collaborators are shared only if the providers themselves return shared objects.
 */
package com.quaneto.i.d.groups;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRepositoryImplFactory implements Factory<GroupRepositoryImpl> {
    /**
     * Providers are held, not values, so each get pulls the bindings at the moment it is called.
     */
    private final Provider<GroupMapper> mapperProvider;

    private final Provider<ApiServiceProvider> restApiProvider;

    public GroupRepositoryImplFactory(Provider<GroupMapper> mapperProvider, Provider<ApiServiceProvider> restApiProvider) {
        this.mapperProvider = mapperProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public GroupRepositoryImpl get() {
        return newGroupRepositoryImpl(mapperProvider, restApiProvider);
    }

    public static GroupRepositoryImplFactory create(Provider<GroupMapper> mapperProvider, Provider<ApiServiceProvider> restApiProvider) {
        return new GroupRepositoryImplFactory(mapperProvider, restApiProvider);
    }

    /**
     * Steps run in the order construct, inject mapper, inject restApi; the instance is returned
     * only after both fields are set, because the fetch methods dereference both of them.
     */
    public static GroupRepositoryImpl newGroupRepositoryImpl(Provider<GroupMapper> mapperProvider, Provider<ApiServiceProvider> restApiProvider) {
        GroupRepositoryImpl instance = new GroupRepositoryImpl();
        GroupRepositoryImplInjector.injectMapper(instance, mapperProvider.get());
        GroupRepositoryImplInjector.injectRestApi(instance, restApiProvider.get());
        return instance;
    }
}
