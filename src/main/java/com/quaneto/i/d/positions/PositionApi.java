/*
 * Retrofit declaration of the position endpoints: fetch a position, page through its invitations,
 * apply, toggle favorite, and run a filtered search. The read and apply calls declare their
 * response as String, so callers do their own parsing; the favorite toggles complete with no
 * value.
 */
package com.quaneto.i.d.positions;

import com.quaneto.entity.ContactRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PositionApi {
    @GET("positions/{id}")
    Single<String> getPosition(@Path("id") String id);

    @GET("positions/{id}/members/invitation")
    Single<String> getInvitations(@Path("id") String id,
                                  @Query("skip") int skip,
                                  @Query("take") int take,
                                  @Query("name") String name
    );

    /**
     * The ContactRequest is sent as the POST body, serialized by the configured converter.
     */
    @POST("positions/{positionId}/apply")
    Single<String> applyToPosition(@Path("positionId") String id, @Body ContactRequest request);

    /**
     * Favorite and unfavorite share one path and differ only in using POST versus DELETE.
     */
    @POST("positions/{positionId}/favorite")
    Completable favorite(@Path("positionId") String id);

    @DELETE("positions/{positionId}/favorite")
    Completable unfavorite(@Path("positionId") String id);

    /**
     * Retrofit omits any query parameter whose value is null, so a null name, list, coordinate or
     * sort field drops out of the query. Each list element becomes its own repeated positionType
     * or industryType parameter. isActive is primitive, so it is always sent; isFavorite is boxed,
     * so it can be left out.
     */
    @GET("search")
    Single<String> searchPositions(
            @Query("type") int objectType,
            @Query("skip") int skip,
            @Query("take") int take,
            @Query("name") String name,
            @Query("positionType") List<String> positionType,
            @Query("industryType") List<String> industryType,
            @Query("lat") String latitude,
            @Query("lon") String longitude,
            @Query("sortDir") String sortDir,
            @Query("sortBy") String sortBy,
            @Query("isActive") boolean isActive,
            @Query("isFavorite") Boolean isFavorite
    );
}
