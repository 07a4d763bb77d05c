/*
 * Declares the Retrofit call that fetches the active membership card, keeping the whole HTTP
 * response rather than just the body.
 */
package com.quaneto.api.membership;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;

public interface MembershipApi {

    @GET("ambulance/membership/active")
    Single<Response<MembershipCard>> getActiveMembership();
}
