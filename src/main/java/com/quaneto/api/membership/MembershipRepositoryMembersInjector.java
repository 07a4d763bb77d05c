/*
 * Sets MembershipRepository's package-private fields in one of two ways. injectMembers does it for
 * an existing instance, and MembershipRepositoryFactory calls the static setters directly. Those
 * setters write straight to the fields, which only works because this class shares the
 * repository's package.
 */
package com.quaneto.api.membership;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipRepositoryMembersInjector implements MembersInjector<MembershipRepository> {
	private Provider<ApiServiceProvider> restApiProvider;

	private Provider<MembershipMapper> mapperProvider;

	public static void injectRestApi(MembershipRepository instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}

	public static void injectMapper(MembershipRepository instance, MembershipMapper mapper) {
		instance.mapper = mapper;
	}

	public MembershipRepositoryMembersInjector(Provider<ApiServiceProvider> restApiProvider, Provider<MembershipMapper> mapperProvider) {
		this.restApiProvider = restApiProvider;
		this.mapperProvider = mapperProvider;
	}

	@Override
	public void injectMembers(MembershipRepository instance) {
		// Each call asks both providers again, so the repository gets whatever instances the
		// providers hand out at that moment.
		injectRestApi(instance, restApiProvider.get());
		injectMapper(instance, mapperProvider.get());
	}
}
