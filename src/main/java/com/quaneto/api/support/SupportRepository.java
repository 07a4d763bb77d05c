/*
 * Fulfils the community-membership join contract by posting a support registration through the
 * unauthenticated service, so no session is needed.
 */
package com.quaneto.api.support;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.community.membership.CommunityMembershipApi;
import com.quaneto.community.membership.CommunityMembershipRequest;
import com.quaneto.model3.PhoneNumber;

import io.reactivex.Completable;

public class SupportRepository implements CommunityMembershipApi {

    private final ApiServiceProvider restApi;

    public SupportRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Completable join(String memberId, String memberNo, PhoneNumber cellPhone) {
        // The request constructor takes the phone before the member number, the reverse of join's
        // parameter order.
        return restApi.getNoAuthService(SupportRegisterApi.class).registerSupport(new CommunityMembershipRequest(memberId, cellPhone, memberNo));
    }
}
