/*
 * Sets PollRepositoryImpl's package-private restApi field. injectMembers does it for an existing
 * instance, and PollRepositoryFactory calls the static injectRestApi right after construction.
 */
package com.quaneto.api.polls;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollRepositoryMembersInjector implements MembersInjector<PollRepositoryImpl> {
	private Provider<ApiServiceProvider> restApiProvider;

	public static void injectRestApi(PollRepositoryImpl instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}

	public PollRepositoryMembersInjector(Provider<ApiServiceProvider> restApiProvider) {
		this.restApiProvider = restApiProvider;
	}

	@Override
	public void injectMembers(PollRepositoryImpl instance) {
		injectRestApi(instance, restApiProvider.get());
	}
}
