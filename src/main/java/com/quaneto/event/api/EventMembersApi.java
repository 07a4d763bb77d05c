/*
 * Retrofit interface for an event's members. Joining and leaving are a POST and a DELETE on the
 * same members path.
 */
package com.quaneto.event.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventMembersApi {

    @POST("events/{eventId}/members")
    Completable joinEvent(@Path("eventId") String eventId);

    @DELETE("events/{eventId}/members")
    Completable leaveEvent(@Path("eventId") String eventId);

    /**
     * Pages attendees with skip and take, optionally filtered by name, and returns the body as an
     * unparsed string.
     */
    @GET("events/{eventId}/members/attendees")
    Single<String> getAttendees(@Path("eventId") String eventId,@Query("skip") int skip,@Query("take") int take,@Query("name") String name);
}
