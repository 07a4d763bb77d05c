/*
 * Assigns a SettingsPresenter to a SettingsFragment's package-visible presenter field;
 * injectMembers asks its provider for a value on each call and hands it to the static
 * injectPresenter.
 */
package com.quaneto.ui.fragment.settings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<SettingsPresenter> presenterProvider;

    public SettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SettingsFragment instance,
            SettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
