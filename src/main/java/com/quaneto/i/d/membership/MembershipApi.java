package com.quaneto.i.d.membership;

import com.quaneto.usecase.model.membership.ProfileDetails;

import g.b.b_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MembershipApi {
    /**
     * Posts the profile details as the request body to the fixed membership order path.
     */
    @POST("ambulance/membership/order") b_2 orderMembership(
            @Body ProfileDetails profileDetails);
}
