package com.quaneto.i.comments;

import com.quaneto.i.network.ApiServiceProvider;

public final class CommentUseCaseMembersInjector implements e.b_2<CommentUseCaseImpl> {
	private h.a.a_2<ApiServiceProvider> restApiProvider;

	/**
	 * Writes the package-private field directly, so this class must share its package.
	 */
	public static void injectRestApi(CommentUseCaseImpl instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}
}
