package com.quaneto.i.comments;

/**
 * The like state of a post or feed item: the user's own like, the like as the organization and
 * the like count.
 */
public interface LoadingView {
	void unlike();

	void likeAsOrganization();

	void unlikeAsOrganization();

	int getNumOfLikes();

	boolean isLiked();

	void like();

	boolean isLikedAsOrganization();
}
