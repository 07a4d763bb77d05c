package com.quaneto.api.membership;

import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

public final class MembershipRepositoryMembersInjector implements b_2<MembershipRepository> {
	private a_2<ApiServiceProvider> restApiProvider;

	private a_2<MembershipMapper> mapperProvider;

	/**
	 * Assigns package-private fields directly; both must be set before fetch, which uses restApi
	 * and mapper.
	 */
	public static void injectRestApi(MembershipRepository instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}

	public static void injectMapper(MembershipRepository instance, MembershipMapper mapper) {
		instance.mapper = mapper;
	}
}
