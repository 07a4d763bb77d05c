package com.quaneto.i.d.post;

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

public interface PostApi {
    @GET("posts/{id}") z<Post> getPost(
            @Path("id") String id
    );

    /**
     * skip and take page through the comments, and results arrive wrapped in ItemList.
     */
    @GET("posts/{id}/comments") z<ItemList<List<Comment>>> getComments(
            @Path("id") String id, @Query("skip") int skip, @Query("take") int take
    );

    /**
     * The body comes back as a raw string, and callers extract the id themselves.
     */
    @POST("posts/{id}/comment") z<String> addComment(
            @Path("id") String id, @Body Comment comment
    );

    @POST("posts/{id}/like") b_2 likePost(
            @Path("id") String id
    );

    /**
     * The organization variants share the path and differ only in the fixed
     * likedAsOrganization=true query.
     */
    @DELETE("posts/{id}/like?likedAsOrganization=true") b_2 unlikeAsOrganization(
            @Path("id") String id
    );

    @DELETE("posts/{id}/like") b_2 unlikePost(
            @Path("id") String id
    );

    @POST("posts/{id}/like?likedAsOrganization=true") b_2 likeAsOrganization(
            @Path("id") String id
    );

    @DELETE("posts/{id}") b_2 deletePost(
            @Path("id") String id
    );
}
