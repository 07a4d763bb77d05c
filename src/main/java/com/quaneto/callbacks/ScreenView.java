package com.quaneto.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.quaneto.ui.fragment.ScreenType;

/**
 * The activity that hosts screen fragments: it opens the next screen, refreshes or closes the
 * current one, and lends its toolbar, keyboard and progress state to the fragments.
 */
public interface ScreenView {

    void pushFragment(ScreenType screenType, Bundle arguments);

    void pushFragment(ScreenType screenType, Bundle arguments, boolean addToBackStack);

    void refresh();

    void hideKeyboard();

    void showKeyboard(View view);

    void setLoading(boolean loading);

    void finishScreen();

    boolean isRoot();

    boolean hasPendingProgressTags();

    Toolbar getToolbar();

    void setProgressShown(Object item, boolean shown);

    /**
     * Shows or hides the host's bottom navigation, e.g. while a list screen searches. A host
     * without one has nothing to hide.
     */
    default void setNavigationVisible(boolean visible) {
    }

    /**
     * Resets the host's action bar for a root screen. A host without a root action bar state has
     * nothing to reset.
     */
    default void updateActionBar() {
    }
}
