/*
 * Callback for the completion, error and loading states of a community list action.
 */
package com.quaneto.presentation.app.community;

public interface CommunityListCallback {
	void onCompleted();
	void onActionError(Throwable e);
	void onLoading();
}
