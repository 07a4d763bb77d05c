/*
 * Retrofit endpoints that create a subscription with POST and cancel it with DELETE on the same
 * users/{user}/subscription path; the userName and userId arguments both fill the {user} segment.
 */
package com.quaneto.i.subscription;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SubscriptionApi {

	@POST("users/{user}/subscription")
	io.reactivex.Completable subscribe(@Path("user") String userName);

	@DELETE("users/{user}/subscription")
	io.reactivex.Completable cancelSubscription(@Path("user") String userId);

}
