/*
 * Retrofit endpoints that replace a comment's text with a PUT carrying a CommentBody, or remove
 * the comment with a DELETE, both addressed by the comment id in the path.
 */
package com.quaneto.i.comments;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CommentApi {

	@PUT("comment/{id}")
	io.reactivex.Completable editComment(@Path("id") String id, @Body CommentBody comment);

	@DELETE("comment/{id}")
	io.reactivex.Completable deleteComment(@Path("id") String id);

}
