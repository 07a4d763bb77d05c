/*
 * Calls the presenter makes on the fragment: navigation, and the host activity for setting a
 * result or finishing.
 */
package com.quaneto.ui.fragment.blooddonation;

import android.app.Activity;
import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;

public interface GiveBloodRegistrationView {
    void showScreen(ScreenType screenType, Bundle args);
    Activity getActivity();
}
