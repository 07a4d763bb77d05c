/*
 * Callbacks MainScreenPresenter uses: openHome on a first run, openGuestFlow otherwise, and
 * getActivity as the context for GiveBloodController.
 */
package com.quaneto.presentation.app.main.view;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public interface MainScreenView extends LifecycleOwner {

    void openHome();
    void openGuestFlow();
    Activity getActivity();

}
