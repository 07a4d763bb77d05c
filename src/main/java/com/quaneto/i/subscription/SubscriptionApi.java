package com.quaneto.i.subscription;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SubscriptionApi {

	/**
	 * POST adds and DELETE removes the subscription at the same path.
	 */
	@POST("users/{user}/subscription")
	g.b.b_2 subscribe(@Path("user") String userName);

	@DELETE("users/{user}/subscription")
	g.b.b_2 cancelSubscription(@Path("user") String userId);

}
