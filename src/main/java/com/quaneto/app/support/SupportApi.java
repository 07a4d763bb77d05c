package com.quaneto.app.support;

import com.quaneto.community.join.CommunityJoinRequest;

import g.b.b_2;

import retrofit2.http.Body;

public interface SupportApi {
    /**
     * This is a relative path, so Retrofit resolves it against the service's base URL.
     */
    @retrofit2.http.POST("support")
    b_2 sendSupport(@Body CommunityJoinRequest communityJoinRequest);
}
