/*
 * Callbacks that GiveBloodIntroPresenter uses to drive the intro screen's loading state and
 * navigation.
 */
package com.quaneto.ui.fragment.giveblood.intro;

import android.app.Activity;

public interface GiveBloodIntroView {
    Activity getActivity();

    void openRegistration();

    void navigateToMain();

    void setLoading(boolean visibility);
}
