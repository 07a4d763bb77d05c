package com.quaneto.i.removal;

import com.quaneto.i.network.ApiServiceProvider;

public final class ItemRemoverMembersInjector implements e.b_2<ItemRemoverImpl> {
	private h.a.a_2<ApiServiceProvider> restApiProvider;

	/**
	 * Writes the package-private field directly, so this class must share its package.
	 */
	public static void injectRestApi(ItemRemoverImpl instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}
}
