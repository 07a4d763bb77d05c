/*
 * Declares the Retrofit endpoints for post comments and emergencies. Comments are paged and added
 * under posts/{id}, while a whole item is fetched and deleted through emergencies/{id}.
 */
package com.quaneto.api.posts;

import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.utils.ItemList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentApi {

    /**
     * skip and take are sent as query parameters, and the page arrives wrapped in ItemList.
     */
    @GET("posts/{id}/comments")
    Single<ItemList<List<Comment>>> getComments(@Path("id") String id, @Query("skip") int skip, @Query("take") int take);

    @GET("emergencies/{id}")
    Single<FeedItem2> get(@Path("id") String id);

    @POST("posts/{id}/comment")
    Single<String> addComment(@Path("id") String id, @Body Comment comments);

    @DELETE("emergencies/{id}")
    Completable deleteEmergency(@Path("id") String id);
}
