/*
 * Retrofit interface for the post endpoints: fetching a post and a page of its comments, adding a
 * comment, liking and unliking either personally or as the organization, and deleting the post.
 */
package com.quaneto.i.d.post;

import com.quaneto.orm.feed.Comment;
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

public interface PostApi {
    @GET("posts/{id}") Single<Post> getPost(
            @Path("id") String id
    );

    /**
     * skip and take select the page of comments; the list arrives wrapped in ItemList, and the
     * repository unwraps it.
     */
    @GET("posts/{id}/comments") Single<ItemList<List<Comment>>> getComments(
            @Path("id") String id, @Query("skip") int skip, @Query("take") int take
    );

    /**
     * Returns the raw response body as a String, and the repository parses the new comment's id
     * out of it.
     */
    @POST("posts/{id}/comment") Single<String> addComment(
            @Path("id") String id, @Body Comment comment
    );

    @POST("posts/{id}/like") Completable likePost(
            @Path("id") String id
    );

    /**
     * The organization variants reuse the like path with a fixed likedAsOrganization=true query,
     * so id is their only parameter.
     */
    @DELETE("posts/{id}/like?likedAsOrganization=true") Completable unlikeAsOrganization(
            @Path("id") String id
    );

    @DELETE("posts/{id}/like") Completable unlikePost(
            @Path("id") String id
    );

    @POST("posts/{id}/like?likedAsOrganization=true") Completable likeAsOrganization(
            @Path("id") String id
    );

    @DELETE("posts/{id}") Completable deletePost(
            @Path("id") String id
    );
}
