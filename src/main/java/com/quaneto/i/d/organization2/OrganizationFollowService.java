/*
 * Retrofit endpoints for OrganizationFollowRepository. PUT and DELETE on
 * organizations/follow/{orgId} follow and unfollow. GET organizations/{orgId} loads one
 * organization, and every remaining GET takes a complete URL.
 */
package com.quaneto.i.d.organization2;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface OrganizationFollowService {
    @GET
    Single<String> fetchLink(
            @Url String link);

    /**
     * Response<Void> drops the body, so only the status is read; followOrganization uses the same
     * path with PUT.
     */
    @DELETE("organizations/follow/{orgId}")
    Single<Response<Void>> unfollowOrganization(
            @Path("orgId") String organizationId);

    @GET("organizations/{orgId}")
    Single<String> getOrganization(
            @Path("orgId") String organizationId);

    @GET
    Single<String> fetchPage(
            @Url String page);

    @GET
    Single<String> fetchResource(
            @Url String resource);

    @GET
    Single<String> fetchDocument(
            @Url String document);

    @PUT("organizations/follow/{orgId}")
    Single<Response<Void>> followOrganization(
            @Path("orgId") String organizationId);

    @GET
    Single<String> fetchFeed(
            @Url String feed);

    @GET
    Single<String> fetchDetails(
            @Url String details);

    @GET
    Single<String> fetchSummary(
            @Url String summary);
}
