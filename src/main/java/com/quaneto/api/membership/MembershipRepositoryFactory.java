/*
 * Builds MembershipRepository instances for Dagger, creating a new repository on each get call.
 * The repository has only a no-argument constructor and package-private fields, so the factory
 * constructs it first and then sets its service provider and mapper. It does this through the
 * members injector's static setters, taking a fresh value from each Provider.
 */
package com.quaneto.api.membership;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipRepositoryFactory implements Factory<MembershipRepository> {
	private Provider<ApiServiceProvider> restApiProvider;

	private Provider<MembershipMapper> mapperProvider;

	public MembershipRepositoryFactory(Provider<ApiServiceProvider> restApiProvider, Provider<MembershipMapper> mapperProvider) {
		this.restApiProvider = restApiProvider;
		this.mapperProvider = mapperProvider;
	}

	public static MembershipRepository create(Provider<ApiServiceProvider> restApiProvider, Provider<MembershipMapper> mapperProvider) {

		// Both fields are set before the instance is returned, so callers never receive a
		// repository that still has a null restApi or mapper.
		MembershipRepository instance = MembershipRepositoryFactory.newInstance();
		MembershipRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
		MembershipRepositoryMembersInjector.injectMapper(instance, mapperProvider.get());
		return instance;
	}

	public static MembershipRepository newInstance() {
		return new MembershipRepository();
	}

	@Override
	public MembershipRepository get() {
		return create(restApiProvider, mapperProvider);
	}
}
