package com.quaneto.app.support;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.community.join.CommunityJoinRequest;

import g.b.b_2;

public class SupportRemoteSource implements CommunityJoinApi {
    private final ApiServiceProvider restApi;

    public SupportRemoteSource(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    /**
     * Join requests go to the support endpoint, and the service is looked up from restApi on every
     * call.
     */
    @Override
    public b_2 join(String name, String email) {
        return restApi.getService(SupportApi.class).sendSupport(new CommunityJoinRequest(name, email));
    }

}
