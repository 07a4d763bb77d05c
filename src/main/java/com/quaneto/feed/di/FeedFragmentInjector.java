/*
 * Declares the single method that injects a SettingsFragment's dependencies.
 */
package com.quaneto.feed.di;

import com.quaneto.ui.fragment.settings.SettingsFragment;

public interface FeedFragmentInjector {
    void inject(SettingsFragment fragment);
}
