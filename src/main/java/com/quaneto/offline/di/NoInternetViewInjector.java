package com.quaneto.offline.di;

import com.quaneto.ui.view.offline.NoInternetView;

/**
 * Declares the single method that injects a NoInternetView's dependencies.
 */
public interface NoInternetViewInjector {
    void inject(NoInternetView view);
}
