/*
 * Declares the Retrofit endpoints for communities: creating, reading and updating one, searching
 * lists, and member actions such as inviting, joining and removing. Calls with no response body
 * return Completable, while reads return Single with the parsed Community or a ListResponse page.
 * Each {communityId} or {userid} placeholder is filled from the matching @Path argument.
 */
package com.quaneto.i.d.community2;

import com.quaneto.orm.feed.Community;
import com.quaneto.usecase.model.communityusers.CommunityUsers;
import com.quaneto.utils.ListResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommunityApi {
    @POST("community/{communityId}/members/invitation")
    Completable inviteMembers(@Path("communityId") String communityId, @Body CommunityUsers users);

    @POST("community")
    Single<Community> createCommunity(@Body Community community);

    @GET("community/{communityId}")
    Single<Community> get(@Path("communityId") String communityId);

    @POST("community/{communityId}/members")
    Completable joinCommunity(@Path("communityId") String communityId);

    @DELETE("community/{communityId}/members/{userId}")
    Completable removeMember(@Path("communityId") String communityId, @Path("userId") String userId);

    @DELETE("community/{communityId}/members")
    Completable removeMembers(@Path("communityId") String communityId);

    /**
     * skip and take page the global list by offset and count, and the name filter is sent as a
     * query parameter.
     */
    @GET("communities")
    Single<ListResponse<Community>> searchCommunities(@Query("name") String name, @Query("skip") int skip, @Query("take") int take);

    /**
     * The Boolean filters are boxed so a null can be passed, and Retrofit leaves null query values
     * out of the URL.
     */
    @GET("users/{userid}/communities")
    Single<ListResponse<Community>> searchUserCommunities(@Path("userid") String userId, @Query("name") String name, @Query("showInvited") Boolean showInvited, @Query("skip") int skip, @Query("take") int take, @Query("filterByOwned") Boolean filterByOwned);

    @PUT("community/{communityId}/members")
    Completable setMembers(@Path("communityId") String communityId);

    @PUT("community/{communityId}")
    Completable updateCommunity(@Path("communityId") String communityId, @Body Community community);
}
