/*
 * Result handler for a call started by a SettingsFragment. On success it hides the toolbar
 * progress and sends a local organizations-changed broadcast, but only while the fragment is
 * added. On error it hides the progress whenever an activity exists, and resets the fragment's
 * noInternetView if the fragment is still added.
 */
package com.quaneto.ui.fragment.feed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;

class RefreshCallback extends ResultConsumer<String> {
    final SettingsFragment fragment;

    RefreshCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(String content) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideToolbarProgress();
            // The application context is used for LocalBroadcastManager.
            LocalBroadcastManager.getInstance(fragment.getActivity().getApplicationContext()).sendBroadcast(IntentFactory.organizationsChangeIntent());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideToolbarProgress();
        }

        // The isAdded check is separate from the activity check, so progress is still hidden when
        // the fragment has an activity but is not added.
        if (fragment.isAdded()) {
            fragment.noInternetView.reset();
        }
    }

}
