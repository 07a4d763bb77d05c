/*
 * ListSource of membership offers backed by the memberships API. Responses go through the mapper,
 * which must be injected into the package-private field after construction.
 */
package com.quaneto.membership;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.list.MembershipOffer;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class MembershipRepository implements ListSource {

    MembershipPlanMapper membershipResponseMapper;

    private final ApiServiceProvider restApi;

    public MembershipRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    /**
     * Looks up one plan by id and wraps it in an immutable one-element list to fit ListSource.
     */
    @Override
    public Single<List<MembershipOffer>> search(String membershipPlanId) {
        return restApi.getService(MembershipApi.class)
                .getMembership(membershipPlanId)
                .map(membershipPlan -> Collections.singletonList(
                        membershipResponseMapper.toPlan(membershipPlan)));
    }

    /**
     * A response whose data is null maps to null, which RxJava 2 rejects as a NullPointerException
     * error.
     */
    @Override
    public Single<List<MembershipOffer>> getAll() {
        return restApi.getService(MembershipApi.class)
                .getMemberships()
                .map(membershipResposne -> membershipResponseMapper.toDomain(
                        membershipResposne.getData()));
    }
}
