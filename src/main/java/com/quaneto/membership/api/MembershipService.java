package com.quaneto.membership.api;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.MembershipRepository;
import com.quaneto.i.network.ApiServiceProvider;

import io.reactivex.Maybe;

/**
 * Implements MembershipRepository by delegating to MembershipApi.
 */
public class MembershipService implements MembershipRepository {

    private final ApiServiceProvider restApi;

    public MembershipService(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    /**
     * Looks up the service on every call, and returns the Maybe unchanged, so errors and empty
     * completion reach the caller.
     */
    @Override
    public Maybe<Membership> get() {
        return restApi.getService(MembershipApi.class)
                .getActiveMembership();
    }
}
