package com.quaneto.api.polls;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class PollRepositoryMembersInjector implements b_2<PollRepositoryImpl> {
	private a_2<ApiServiceProvider> restApiProvider;

	/**
	 * Sets the package-private field directly; it must be called before the repository is used.
	 */
	public static void injectRestApi(PollRepositoryImpl instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}
}
