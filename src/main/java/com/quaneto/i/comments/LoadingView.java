package com.quaneto.i.comments;

/**
 * Loading, content and paging hooks; isEmpty and getItemCount are separate queries.
 */
public interface LoadingView {
	void showLoading();

	void hideLoading();

	void showContent();

	int getItemCount();

	boolean isEmpty();

	void refresh();

	boolean hasNext();
}
