/*
 * Retrofit endpoint that fetches the memberships page as a single asynchronous result.
 */
package com.quaneto.i.d.membership2;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface MembershipApi {

    @GET("ambulance/memberships")
    Single<MembershipPage> listMemberships();
}
