package com.quaneto.presentation.app.main.view;

import android.app.Activity;

import androidx.lifecycle.g_2;

/**
 * Callbacks MainScreenPresenter uses. getActivity supplies the context for GiveBloodController.
 */
public interface MainScreenView extends g_2 {

    void openHome();
    void openGuestFlow();
    Activity getActivity();

}
