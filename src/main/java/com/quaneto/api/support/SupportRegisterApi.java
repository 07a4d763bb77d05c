package com.quaneto.api.support;

import com.quaneto.community.membership.CommunityMembershipRequest;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/***
 * Api used to register the user for support
 */
public interface SupportRegisterApi {
    /**
     * Completes on a successful response; any response body is ignored.
     */
    @POST("support/register")
    Completable registerSupport(@Body CommunityMembershipRequest request);
}
