/*
 * Retrofit declaration of two paged group endpoints, each returning a CountedCollection that wraps
 * a list of GroupDto.
 */
package com.quaneto.i.d.groups;

import com.quaneto.i.collections.CountedCollection;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface GroupApi {

    /**
     * The caller's length argument is sent as the take query parameter, with skip as the offset.
     */
    @GET("users/{userid}/subscription")
    Single<CountedCollection<List<GroupDto>>> getSubscriptions(
            @Path("userid") String userId,
            @Query("skip") int skip,
            @Query("take") int length);


    /**
     * Name search goes to the users path with the same skip and take paging.
     */
    @GET("users")
    Single<CountedCollection<List<GroupDto>>> searchGroups(
            @Query("name") String name,
            @Query("skip") int skip,
            @Query("take") int length);
}
