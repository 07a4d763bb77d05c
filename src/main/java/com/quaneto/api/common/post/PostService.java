package com.quaneto.api.common.post;

import com.quaneto.orm.feed.Comment;
import com.quaneto.utils.ItemList;

import g.b.b_2;
import g.b.z;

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
    z<Post> getPost(@Path("id") final String id);

    /**
     * Get comments for the specified post
     */
    @GET("posts/{id}/comments")
    z<ItemList<List<Comment>>> getComments(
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
    z<String> addComment(@Path("id") final String postId, @Body final Comment newComment);

    /**
     * Adds like to the specified post
     */
    @POST("posts/{id}/like")
    b_2 likePost(@Path("id") final String id);

    /**
     * Removes like made as organization on the post
     */
    @DELETE("posts/{id}/like?likedAsOrganization=true")
    b_2 unlikePostAsOrganization(@Path("id") final String id);

    /**
     * Removes like on the post
     */
    @DELETE("posts/{id}/like")
    b_2 unlikePost(@Path("id") final String id);

    /**
     * Adds like as organization to the specified post
     */
    @POST("posts/{id}/like?likedAsOrganization=true")
    b_2 likePostAsOrganization(@Path("id") final String id);

    /**
     * Deletes the specified post
     */
    @DELETE("news/{id}")
    b_2 deletePost(@Path("id") final String id);

}
