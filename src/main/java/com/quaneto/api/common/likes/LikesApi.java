/*
 * Retrofit GET listing the users who liked item id, paged by the skip and take query values.
 */
package com.quaneto.api.common.likes;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LikesApi {

    @GET("base-item/{id}/users/like")
    Single<UserLikesResponse> getLikes(@Path("id") String id, @Query("skip") int skip, @Query("take") int take);
}
