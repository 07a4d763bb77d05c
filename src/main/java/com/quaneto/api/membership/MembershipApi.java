package com.quaneto.api.membership;

import g.b.z;

import retrofit2.Response;
import retrofit2.http.GET;

public interface MembershipApi {

    /**
     * Wrapped in Response, so non-2xx statuses arrive as a value whose body() is null.
     */
    @GET("ambulance/membership/active")
    z<Response<MembershipCard>> getActiveMembership();
}
