/*
 * Implements UserLookupApi over OrganizationApi: findByName posts an enrollment, findByPhone puts
 * one to the same path, and findByEmail posts a resubmission, each passing organizationId and
 * payload through unchanged.
 */
package com.quaneto.data.organization;

import com.quaneto.i.network.ApiServiceProvider;

import com.quaneto.k.z.lookup.UserLookupApi;

import io.reactivex.Single;

public class OrganizationRepository implements UserLookupApi {

    /**
     * Field-injected after construction; it must be set before any method is called.
     */
    ApiServiceProvider restApi;

    @Override
    public Single<String> findByName(String organizationId, String payload) {
        return restApi.getService(OrganizationApi.class).postEnrollment(organizationId, payload);
    }

    @Override
    public Single<String> findByPhone(String organizationId, String payload) {
        return restApi.getService(OrganizationApi.class).putEnrollment(organizationId, payload);
    }

    @Override
    public Single<String> findByEmail(String organizationId, String payload) {
        return restApi.getService(OrganizationApi.class).resubmitEnrollment(organizationId, payload);
    }
}
