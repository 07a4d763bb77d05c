/*
 * Callbacks that GiveBloodReasonPresenter uses to reach the activity and leave the screen.
 */
package com.quaneto.ui.fragment.giveblood.reason;

import android.app.Activity;

public interface GiveBloodReasonView {
    Activity getActivity();

    void returnToMain();
}
