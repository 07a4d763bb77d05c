/*
 * Retrofit declaration of a POST to "support" that sends a CommunityJoinRequest body and returns
 * no value.
 */
package com.quaneto.app.support;

import com.quaneto.community.join.CommunityJoinRequest;

import io.reactivex.Completable;

import retrofit2.http.Body;

public interface SupportApi {
    @retrofit2.http.POST("support")
    Completable sendSupport(@Body CommunityJoinRequest communityJoinRequest);
}
