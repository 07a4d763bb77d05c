/*
 * Dagger-style factory that builds a SubscriptionRepository with its REST service provider passed
 * to the constructor.
 */
package com.quaneto.i.subscription;

import com.quaneto.i.network.ApiServiceProvider;

public final class SubscriptionRepositoryFactory implements dagger.internal.Factory<SubscriptionRepository> {
	private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

	public SubscriptionRepositoryFactory(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		this.restApiProvider = restApiProvider;
	}

	public static SubscriptionRepositoryFactory create(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		return new SubscriptionRepositoryFactory(restApiProvider);
	}

	/**
	 * Reads the provider once per call, so every get() returns a new repository built around
	 * whatever the provider gives.
	 */
	public static SubscriptionRepository newInstance(javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		return new SubscriptionRepository(restApiProvider.get());
	}

	@Override public SubscriptionRepository get() {
		return newInstance(restApiProvider);
	}
}
