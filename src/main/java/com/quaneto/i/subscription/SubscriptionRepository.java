/*
 * UserSource backed by SubscriptionApi. Each call looks up the service and returns the request
 * without any scheduler transformer, unlike the use case classes, so the subscriber chooses the
 * threads.
 */
package com.quaneto.i.subscription;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.z.user.UserSource;

public class SubscriptionRepository implements UserSource {

	private final ApiServiceProvider restApi;

	public SubscriptionRepository(ApiServiceProvider restApi) {
		this.restApi = restApi;
	}

	@Override public io.reactivex.Completable unsubscribe(String userId) {
		return restApi.getService(SubscriptionApi.class).cancelSubscription(userId);
	}

	@Override public io.reactivex.Completable subscribe(String userName) {
		return restApi.getService(SubscriptionApi.class).subscribe(userName);
	}
}
