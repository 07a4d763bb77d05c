/*
 * Retrofit endpoints for organizations and industry taxonomy, each returning an RxJava Single. The
 * repository calls these through a service provider and maps the responses to domain types.
 */
package com.quaneto.i.d.organization;

import com.quaneto.i.collections.CountedCollection;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit API for work with data source.
 */
public interface OrganizationApi {
    /**
     * Wraps the industry tags in a CountedCollection, whose data list the repository maps to
     * categories.
     */
    @GET("taxonomy/industry")
    Single<CountedCollection<List<TagCount>>> getIndustries();

    /**
     * skip and take page the results, and the name and type values are sent unchanged as query
     * parameters.
     */
    @GET("organizations")
    Single<CountedCollection<List<OrganizationDto>>> searchOrganizationsByType(
            @Query(value = "type") String pType,
            @Query(value = "name") String pName,
            @Query(value = "skip") int pSkip,
            @Query(value = "take") int pTake);

    /**
     * Retrofit adds one hasEntityType parameter for each list element, so several entity types can
     * be sent in one request.
     */
    @GET("organizations")
    Single<CountedCollection<List<OrganizationDto>>> searchOrganizationsFiltered(
            @Query(value = "name") String pName,
            @Query(value = "sortBy") String pSortBy,
            @Query(value = "hasEntityType") List<Integer> pType,
            @Query(value = "withParent") boolean pWithParent,
            @Query(value = "skip") int pSkip,
            @Query(value = "take") int pTake);

    /**
     * Uses the same path as the two later methods with different return types, so the converter
     * decides how the body is read.
     */
    @GET("organizations/{id}")
    Single<String> getOrganizationName(@Path("id") String organizationId);

    @GET("organizations/{id}")
    Single<com.quaneto.orm.feed.Organization> getOrganizationProfile(@Path("id") String organizationId);

    @GET("organizations/{id}/users")
    Single<CountedCollection<List<UserProfile>>> getOrganizationUsers(@Path("id") String organizationId);

    /**
     * take=200 is fixed in the path, and Retrofit appends type after it.
     */
    @GET("organizations/active?take=200")
    Single<OrganizationListResponse> getActiveOrganizations(@Query(value = "type") String pType);

    @GET("organizations/{id}")
    Single<OrganizationDto> getOrganization(@Path("id") String pOrganizationId);
}
