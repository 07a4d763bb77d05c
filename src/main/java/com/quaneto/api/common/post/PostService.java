package com.quaneto.api.common.post;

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

/**
 * REST API to operate news and posts
 */
public interface PostService {
    /**
     * A post is read and deleted under news/, while comments and likes use posts/. The
     * organization like and unlike differ only by the likedAsOrganization=true query in their
     * paths.
     */
    @GET("news/{id}")
    Single<Post> getPost(@Path("id") final String id);

    /**
     * Get comments for the specified post
     */
    @GET("posts/{id}/comments")
    Single<ItemList<List<Comment>>> getComments(
            @Path("id") final String postId,
            @Query("skip") final int skip,
            @Query("take") final int take
    );

    /**
     * Adds new comment to the specified post
     *
     * @param newComment new comment object
     * @return response body
     */
    @POST("posts/{id}/comment")
    Single<String> addComment(@Path("id") final String postId, @Body final Comment newComment);

    /**
     * Adds like to the specified post
     */
    @POST("posts/{id}/like")
    Completable likePost(@Path("id") final String id);

    /**
     * Removes like made as organization on the post
     */
    @DELETE("posts/{id}/like?likedAsOrganization=true")
    Completable unlikePostAsOrganization(@Path("id") final String id);

    /**
     * Removes like on the post
     */
    @DELETE("posts/{id}/like")
    Completable unlikePost(@Path("id") final String id);

    /**
     * Adds like as organization to the specified post
     */
    @POST("posts/{id}/like?likedAsOrganization=true")
    Completable likePostAsOrganization(@Path("id") final String id);

    /**
     * Deletes the specified post
     */
    @DELETE("news/{id}")
    Completable deletePost(@Path("id") final String id);

}
