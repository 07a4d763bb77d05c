package com.quaneto.common.app.main.view;

import com.quaneto.contacts.loader.LocalContactSource;
import com.quaneto.app.feature.main.presenter.MainPresenter;

import dagger.MembersInjector;

/**
 * Sets fields directly, so presenter and settingsProvider must stay non-private and within this
 * package.
 */
public final class MainScreenMembersInjector implements MembersInjector<MainScreenFragment> {
    public static void injectPresenter(MainScreenFragment instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSettingsProvider(MainScreenFragment instance,
            LocalContactSource settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }
}
