package com.quaneto.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaneto.callbacks.ScreenView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenHost;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Activity that hosts one screen fragment at a time in R.id.fragment_container. Subclasses give
 * the layout and menu and push their first screen from onCreate.
 */
public abstract class FragmentHostActivity extends BaseActivity implements ScreenView {

    @Override
    public void pushFragment(ScreenType screenType, Bundle arguments) {
        pushFragment(screenType, arguments, false);
    }

    @Override
    public void pushFragment(ScreenType screenType, Bundle arguments, boolean addToBackStack) {
        if (isFinishing()) {
            return;
        }
        Fragment fragment = ScreenFragmentFactory.createFragment(screenType, arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag is the screen type's name, as in the main screen.
        transaction.replace(R.id.fragment_container, fragment, screenType.toString());
        if (addToBackStack) {
            transaction.addToBackStack(screenType.toString());
        }
        transaction.commit();
        currentFragment = fragment;
    }

    /**
     * Shows the given screen with the activity's launch extras as its arguments.
     */
    public void showFragment(ScreenType screenType) {
        pushFragment(screenType, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    public void refresh() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.fragment_container);
        if (fragment instanceof ScreenHost) {
            ((ScreenHost) fragment).refresh();
        }
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
