/*
 * Injects MainScreenFragment's presenter and settingsProvider fields, which are package-visible so
 * this class can assign them. injectMembers takes one value from each provider, presenter first.
 * The static setters let a caller fill either field with a value it already holds.
 */
package com.quaneto.common.app.main.view;

import com.quaneto.contacts.loader.LocalContactSource;
import com.quaneto.app.feature.main.presenter.MainPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainScreenMembersInjector implements MembersInjector<MainScreenFragment> {
    private final Provider<MainPresenter> presenterProvider;
    private final Provider<LocalContactSource> settingsProviderProvider;

    public MainScreenMembersInjector(Provider<MainPresenter> presenterProvider, Provider<LocalContactSource> settingsProviderProvider) {
        this.presenterProvider = presenterProvider;
        this.settingsProviderProvider = settingsProviderProvider;
    }

    @Override
    public void injectMembers(MainScreenFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSettingsProvider(instance, settingsProviderProvider.get());
    }

    /**
     * Overwrites any presenter the fragment already holds.
     */
    public static void injectPresenter(MainScreenFragment instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSettingsProvider(MainScreenFragment instance,
            LocalContactSource settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }
}
