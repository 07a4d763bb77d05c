/*
 * Retrofit interface that posts a ProfileDetails body to the membership order endpoint and only
 * signals completion.
 */
package com.quaneto.i.d.membership;

import com.quaneto.usecase.model.membership.ProfileDetails;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MembershipApi {
    @POST("ambulance/membership/order") Completable orderMembership(
            @Body ProfileDetails profileDetails);
}
