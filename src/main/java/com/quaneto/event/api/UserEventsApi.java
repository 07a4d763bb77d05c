/*
 * Retrofit interface for a user's events. Both methods GET the same path with skip/take paging,
 * attending and upcoming flags and a date range, and differ in extra filters and in how the body
 * is returned.
 */
package com.quaneto.event.api;

import io.reactivex.Single;

import org.joda.time.DateTime;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserEventsApi {

    /**
     * Parses the body into an EventPage. Retrofit leaves null attending or upcoming values out of
     * the URL.
     */
    @GET("users/{userId}/events")
    Single<EventPage> fetchEvents(@Path("userId") String userId, @Query("skip") int skip,
                                  @Query("take") int take, @Query("attending") Boolean attending, @Query("upcoming") Boolean upcoming,
                                  @Query("dateFrom") DateTime from, @Query("dateTo") DateTime to);
    /**
     * Adds name and organization filters and returns the body as a raw string instead of a parsed
     * page.
     */
    @GET("users/{userId}/events")
    Single<String> fetchFilteredEvents(@Path("userId") String userId, @Query("skip") int skip,
                                  @Query("take") int take, @Query("attending") Boolean attending, @Query("upcoming") Boolean upcoming,
                                  @Query("dateFrom") DateTime from, @Query("dateTo") DateTime to,@Query("name") String name,
                                       @Query("organization") String organization);

}
