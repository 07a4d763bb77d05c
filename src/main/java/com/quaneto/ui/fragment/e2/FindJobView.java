/*
 * Callbacks that FindJobPresenter uses to clear, fill, mark loading on and report errors to the
 * job list screen.
 */
package com.quaneto.ui.fragment.e2;

public interface FindJobView {

	void clear();

	void showJobs(Object items);

	void showLoading(boolean loading);

	void onError(Throwable throwable);
}
