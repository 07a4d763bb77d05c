package com.quaneto.ui.fragment.settings;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.language.loader.LanguageSelectionLoader;
import com.quaneto.language.loader.SetLanguageLoader;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.notification.usecase.DeleteNotificationUseCase;
import com.quaneto.notification.usecase.FetchNotificationsUseCase;

import dagger.MembersInjector;

/**
 * Static setters used by SettingsPresenter_Factory. Each one writes exactly one package-private
 * presenter field, with no null check. A null dependency only fails when the presenter first uses
 * it.
 */
public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
    public static void injectLanguageUseCase(SettingsPresenter instance, SetLanguageLoader languageUseCase) {
        instance.languageUseCase = languageUseCase;
    }

    public static void injectLoadLanguagesUseCase(SettingsPresenter instance, LanguageSelectionLoader loadLanguagesUseCase) {
        instance.loadLanguagesUseCase = loadLanguagesUseCase;
    }

    public static void injectSaveSettingsUseCase(SettingsPresenter instance, FetchNotificationsUseCase saveSettingsUseCase) {
        instance.saveSettingsUseCase = saveSettingsUseCase;
    }

    public static void injectSettingsRepository(SettingsPresenter instance, DeleteNotificationUseCase settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void injectErrorFactory(SettingsPresenter instance, AccountStore errorFactory) {
        instance.errorFactory = errorFactory;
    }

    public static void injectNetworkStream(SettingsPresenter instance, ConnectivityProvider networkStream) {
        instance.networkStream = networkStream;
    }
}
