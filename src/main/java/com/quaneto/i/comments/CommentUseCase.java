package com.quaneto.i.comments;

public interface CommentUseCase {

	/**
	 * Both calls address one comment by id; edit replaces its text.
	 */
	g.b.b_2 editComment(String commentId, String text);

	g.b.b_2 deleteComment(String commentId);

}
