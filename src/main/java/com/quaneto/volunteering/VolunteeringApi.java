/*
 * Retrofit interface for the volunteering and organization endpoints. Most calls return the raw
 * body as a String; the two that return Response wrappers let callers read body() themselves.
 */
package com.quaneto.volunteering;

import com.quaneto.i.collections.CountedCollection;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VolunteeringApi {

    /**
     * Searches active organizations by name with skip and take paging; results come as a counted
     * collection of groups.
     */
    @GET("organizations/active")
    Single<Response<CountedCollection<List<OrganizationGroup>>>> getActiveOrganizations(@Query("name") String name,
            @Query("skip") int skip, @Query("take") int take);

    /**
     * The body is a prebuilt JSON string sent as is with a JSON content-type header; the same
     * pattern recurs on the other header-annotated calls.
     */
    @Headers("Content-type: application/json")
    @PUT("organizations/{organizationId}/join/volunteer")
    Single<String> joinOrganizationAsVolunteer(@Path("organizationId") String organizationId,
            @Body String body);

    @Headers("Content-type: application/json")
    @PUT("community/{feedId}/applicants/{userId}")
    Single<String> applyToCommunityAsUser(@Path("feedId") String feedId, @Path("userId") String userId, @Body String body);

    @GET("volunteers/{id}")
    Single<String> getVolunteerById(@Path("id") String volunteerId);

    @Headers("Content-type: application/json")
    @POST("organizations/{organizationId}/join/enroll")
    Single<String> enrollInOrganization(@Path("organizationId") String organizationId,
            @Body String body);

    @GET()
    Single<String> fetchUrl(@Url String url);

    @GET("organizations/{organizatioId}/volunteeringCardOfUser/{userId}")
    Single<Response<VolunteeringCard>> getVolunteeringCardOfUser(@Path("organizatioId")String organizationId , @Path("userId") String userId);

    @Headers("Content-type: application/json")
    @POST("volunteer/{volunteerId}/members")
    Single<String> addVolunteerMembers(@Path("volunteerId") String volunteerId);

    @DELETE("volunteer/{communityId}/members")
    Single<String> removeVolunteerMembers(@Path("communityId") String communityId);

    @Headers("Content-type: application/json")
    @PUT("volunteer/{volunteerId}/members")
    Single<String> updateVolunteerMembers(@Path("volunteerId") String volunteerId);
}
