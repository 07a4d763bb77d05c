/*
 * Sets GroupRepositoryImpl's package-visible mapper and restApi fields; the factory calls the
 * static methods directly while building a repository.
 */
package com.quaneto.i.d.groups;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupRepositoryImplInjector implements MembersInjector<GroupRepositoryImpl> {
    public static void injectMapper(GroupRepositoryImpl instance, GroupMapper mapper) {
        instance.mapper = mapper;
    }

    private Provider<GroupMapper> mapperProvider;

    public static void injectRestApi(GroupRepositoryImpl instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }

    private Provider<ApiServiceProvider> restApiProvider;

    @Override
    public void injectMembers(GroupRepositoryImpl instance) {
        injectMapper(instance, mapperProvider.get());
        injectRestApi(instance, restApiProvider.get());
    }
}
