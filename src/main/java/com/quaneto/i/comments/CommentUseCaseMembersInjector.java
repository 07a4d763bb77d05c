/*
 * Sets the restApi field of a CommentUseCaseImpl, either through the static helper or from the
 * held provider.
 */
package com.quaneto.i.comments;

import com.quaneto.i.network.ApiServiceProvider;

public final class CommentUseCaseMembersInjector implements dagger.MembersInjector<CommentUseCaseImpl> {
	private javax.inject.Provider<ApiServiceProvider> restApiProvider;

	/**
	 * The factory calls this directly, right after constructing the instance.
	 */
	public static void injectRestApi(CommentUseCaseImpl instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}

	@Override
	public void injectMembers(CommentUseCaseImpl instance) {
		injectRestApi(instance, restApiProvider.get());
	}
}
