package com.quaneto.i.comments;

/**
 * Loading, content and paging hooks; isLiked and getItemCount are separate queries.
 */
public interface LoadingView {
	void showLoading();

	void hideLoading();

	void showContent();

	int getItemCount();

	boolean isLiked();

	void refresh();

	boolean hasNext();
}
