/*
 * Forwards profile lookups to OrganizationFollowService, one request per method call. Each method
 * looks the service up from restApi at call time, so restApi must be injected before any call.
 * follow and unfollow reduce the reply to its HTTP status code. The fetch methods pass their
 * argument as the whole request URL and emit the body as a string.
 */
package com.quaneto.i.d.organization2;

import com.quaneto.i.network.ApiServiceProvider;

import com.quaneto.profile.lookup.ProfileLookup;

import io.reactivex.Single;

public class OrganizationFollowRepository implements ProfileLookup {

    /**
     * Set by the members injector; every method dereferences it, so a call made before injection
     * throws NullPointerException.
     */
    ApiServiceProvider restApi;

    @Override
    public Single<String> fetchLink(String link) {
        // link is the entire request URL; a relative value is resolved against the Retrofit base
        // URL.
        return restApi.getService(OrganizationFollowService.class).fetchLink(link);
    }

    // Emits the HTTP status code of the unfollow request
    @Override
    public Single<Integer> unfollowOrganization(String organizationId) {
        // The service returns Response<Void>, so a non-2xx reply still emits its code instead of
        // failing; only a network or conversion failure errors the Single.
        return restApi.getService(OrganizationFollowService.class).unfollowOrganization(organizationId)
                .map(r -> r.code());
    }

    @Override
    public Single<String> getOrganization(String organizationId) {
        // Sent as organizations/{orgId}, with the id inserted as a path segment.
        return restApi.getService(OrganizationFollowService.class).getOrganization(organizationId);
    }

    @Override
    public Single<String> fetchPage(String page) {
        return restApi.getService(OrganizationFollowService.class).fetchPage(page);
    }

    @Override
    public Single<String> fetchResource(String resource) {
        return restApi.getService(OrganizationFollowService.class).fetchResource(resource);
    }

    @Override
    public Single<String> fetchDocument(String document) {
        return restApi.getService(OrganizationFollowService.class).fetchDocument(document);
    }

    // Emits the HTTP status code of the follow request
    @Override
    public Single<Integer> followOrganization(String organizationId) {
        // As with unfollow, every HTTP reply emits its code, so callers decide which codes mean
        // success.
        return restApi.getService(OrganizationFollowService.class).followOrganization(organizationId)
                .map(r -> r.code());
    }

    @Override
    public Single<String> fetchFeed(String feed) {
        return restApi.getService(OrganizationFollowService.class).fetchFeed(feed);
    }

    @Override
    public Single<String> fetchDetails(String details) {
        return restApi.getService(OrganizationFollowService.class).fetchDetails(details);
    }

    @Override
    public Single<String> fetchSummary(String summary) {
        return restApi.getService(OrganizationFollowService.class).fetchSummary(summary);
    }
}
