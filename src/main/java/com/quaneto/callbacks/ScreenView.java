package com.quaneto.callbacks;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;

/**
 * The activity that hosts screen fragments: it opens the next screen and refreshes the current one.
 */
public interface ScreenView {

    void pushFragment(ScreenType screenType, Bundle arguments);

    void pushFragment(ScreenType screenType, Bundle arguments, boolean addToBackStack);

    void refresh();
}
