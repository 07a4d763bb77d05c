/*
 * Sets the restApi field of an ItemRemoverImpl, from the provider given at construction or
 * directly through the static helper.
 */
package com.quaneto.i.removal;

import com.quaneto.i.network.ApiServiceProvider;

public final class ItemRemoverMembersInjector implements dagger.MembersInjector<ItemRemoverImpl> {
	private javax.inject.Provider<ApiServiceProvider> restApiProvider;

	public ItemRemoverMembersInjector(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		this.restApiProvider = restApiProvider;
	}

	/**
	 * Used by ItemRemoverImplFactory right after it constructs the instance; injectMembers calls
	 * it as well, after reading the provider.
	 */
	public static void injectRestApi(ItemRemoverImpl instance, ApiServiceProvider restApi) {
		instance.restApi = restApi;
	}

	@Override
	public void injectMembers(ItemRemoverImpl instance) {
		injectRestApi(instance, restApiProvider.get());
	}
}
