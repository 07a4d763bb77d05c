/*
 * Retrofit call for one page of communities, with skip and take paging and a name filter as query
 * parameters.
 */
package com.quaneto.i.d.community;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommunityApi {
    @GET("communities")
    Single<CommunitiesResponse> getCommunities(@Query("skip") int skip, @Query("take") int take, @Query("name") String name);
}
