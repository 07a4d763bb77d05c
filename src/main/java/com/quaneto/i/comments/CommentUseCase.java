/*
 * Contract for changing a comment's text or deleting a comment by id.
 */
package com.quaneto.i.comments;

public interface CommentUseCase {

	io.reactivex.Completable editComment(String commentId, String text);

	io.reactivex.Completable deleteComment(String commentId);

}
