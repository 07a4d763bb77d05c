/*
 * Retrofit declarations for paged organization search. Both calls hit the same endpoint, with skip
 * and take carrying offset and limit, and the token sent as the type parameter. The nearby variant
 * only adds lat and lon.
 */
package com.quaneto.api.organization;

import com.quaneto.i.collections.CountedCollection;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrganizationApi {

    @GET("organizations/availableToJoin")
    Single<CountedCollection<List<OrganizationDto>>> findOrganizationsByName(
            @Query("type") String token, @Query("skip") int offset, @Query("take") int limit,
            @Query("name") String text);

    @GET("organizations/availableToJoin")
    Single<CountedCollection<List<OrganizationDto>>> findOrganizations(
            @Query("type") String token, @Query("skip") int offset, @Query("take") int limit,
            @Query("lat") double lat, @Query("lon") double lon, @Query("name") String text);

}
