package com.quaneto.ui.fragment.settings;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the package-private field.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

    public static void injectPresenter(SettingsFragment instance,
            SettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
