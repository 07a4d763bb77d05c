package com.quaneto.i.subscription;

import com.quaneto.i.network.ApiServiceProvider;

public final class SubscriptionRepositoryFactory implements e.c.b_2<SubscriptionRepository> {
	private final h.a.a_2<ApiServiceProvider> restApiProvider;

	public SubscriptionRepositoryFactory(h.a.a_2<ApiServiceProvider> restApiProvider) {
		this.restApiProvider = restApiProvider;
	}

	public static SubscriptionRepositoryFactory create(h.a.a_2<ApiServiceProvider> restApiProvider) {
		return new SubscriptionRepositoryFactory(restApiProvider);
	}

	/**
	 * restApi goes through the constructor, so unlike the use-case factories no injection step
	 * follows.
	 */
	public static SubscriptionRepository newInstance(h.a.a_2<ApiServiceProvider> restApiProvider) {
		return new SubscriptionRepository(restApiProvider.get());
	}

	/**
	 * Returns a new repository on every call.
	 */
	@Override public SubscriptionRepository get() {
		return newInstance(restApiProvider);
	}
}
