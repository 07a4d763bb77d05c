/*
 * Callbacks PeoplePresenter uses to report follow results, and a LifecycleOwner for its
 * subscribers.
 */
package com.quaneto.ui.fragment.people;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.orm.feed.Member;

public interface PeopleView extends LifecycleOwner {
	void onFollowChanged(Member member);

	void showError(int errorMessageId);
}
