package com.quaneto.api.membership;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class MembershipRepositoryFactory implements b_2<MembershipRepository> {
	private a_2<ApiServiceProvider> restApiProvider;

	private a_2<MembershipMapper> mapperProvider;

	/**
	 * Constructs, then injects restApi and mapper; fetch throws NullPointerException if either is
	 * skipped.
	 */
	public static MembershipRepository create(a_2<ApiServiceProvider> restApiProvider, a_2<MembershipMapper> mapperProvider) {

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
		// A new repository on every call, with both providers resolved again.
		return create(restApiProvider, mapperProvider);
	}
}
