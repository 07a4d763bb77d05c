/*
 * Request body holding only the new text of an edited comment.
 */
package com.quaneto.i.comments;

@SuppressWarnings("unused")
public class CommentBody {

	private final String text;

	public CommentBody(String text) {
		this.text = text;
	}

}
