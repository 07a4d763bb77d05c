package com.quaneto.membership.api;

import com.quaneto.usecase.model.membership.Membership;

import io.reactivex.Maybe;

import retrofit2.http.GET;

/**
 * Retrofit interface whose Maybe result lets subscribers handle completion with or without a
 * membership.
 */
public interface MembershipApi {

    @GET("ambulance/membership/active")
    Maybe<Membership> getActiveMembership();
}
