/*
 * Sends a support request by implementing CommunityJoinApi: join packs the name and email into a
 * CommunityJoinRequest and posts it through the SupportApi service obtained from
 * ApiServiceProvider on each call.
 */
package com.quaneto.app.support;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.community.join.CommunityJoinRequest;

import io.reactivex.Completable;

public class SupportRemoteSource implements CommunityJoinApi {
    private final ApiServiceProvider restApi;

    public SupportRemoteSource(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Completable join(String name, String email) {
        return restApi.getService(SupportApi.class).sendSupport(new CommunityJoinRequest(name, email));
    }

}
