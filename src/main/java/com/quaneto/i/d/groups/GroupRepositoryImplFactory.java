package com.quaneto.i.d.groups;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class GroupRepositoryImplFactory implements b_2<GroupRepositoryImpl> {
    private final a_2<GroupMapper> mapperProvider;

    private final a_2<ApiServiceProvider> restApiProvider;

    public GroupRepositoryImplFactory(a_2<GroupMapper> mapperProvider, a_2<ApiServiceProvider> restApiProvider) {
        this.mapperProvider = mapperProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public GroupRepositoryImpl get() {
        return newGroupRepositoryImpl(mapperProvider, restApiProvider);
    }

    public static GroupRepositoryImplFactory create(a_2<GroupMapper> mapperProvider, a_2<ApiServiceProvider> restApiProvider) {
        return new GroupRepositoryImplFactory(mapperProvider, restApiProvider);
    }

    /**
     * Each call reads both providers once and returns a new, fully injected repository.
     */
    public static GroupRepositoryImpl newGroupRepositoryImpl(a_2<GroupMapper> mapperProvider, a_2<ApiServiceProvider> restApiProvider) {
        // Fields are set after construction because the constructor takes no arguments.
        GroupRepositoryImpl instance = new GroupRepositoryImpl();
        GroupRepositoryImplInjector.injectMapper(instance, mapperProvider.get());
        GroupRepositoryImplInjector.injectRestApi(instance, restApiProvider.get());
        return instance;
    }
}
