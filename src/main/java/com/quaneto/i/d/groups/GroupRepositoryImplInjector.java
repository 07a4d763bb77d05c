package com.quaneto.i.d.groups;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class GroupRepositoryImplInjector implements b_2<GroupRepositoryImpl> {
    /**
     * Writes the package-private field directly, so this injector must stay in the repository's
     * package.
     */
    public static void injectMapper(GroupRepositoryImpl instance, GroupMapper mapper) {
        instance.mapper = mapper;
    }

    private a_2<GroupMapper> mapperProvider;

    public static void injectRestApi(GroupRepositoryImpl instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }

    private a_2<ApiServiceProvider> restApiProvider;
}
