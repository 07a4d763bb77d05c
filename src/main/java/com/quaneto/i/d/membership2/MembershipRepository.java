/*
 * Fetches memberships through the API service provider and converts the response page into a
 * domain Organization array with the injected mapper.
 */
package com.quaneto.i.d.membership2;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.model2.Organization;
import com.quaneto.model2.OrganizationApi;

import io.reactivex.Single;

public class MembershipRepository implements OrganizationApi {

    /**
     * The members injector sets this after construction. The lambda reads it only when a response
     * arrives, so it must be assigned before then.
     */
    MembershipMapper mapper;

    private final ApiServiceProvider restApi;

    public MembershipRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<Organization[]> fetchOrganizations() {
        return restApi
                .getService(MembershipApi.class)
                .listMemberships()
                .map(page -> mapper.toDomain(page));
    }
}
