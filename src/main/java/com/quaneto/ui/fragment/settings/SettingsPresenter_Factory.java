/*
 * Builds SettingsPresenter instances from six providers, one per use case, store and connectivity
 * dependency. create and the constructor only keep the providers; get passes them to newInstance,
 * which constructs the presenter and fills each field through SettingsPresenter_MembersInjector's
 * static setters. Each provider's get runs once per presenter built, so whether dependencies are
 * shared between presenters depends on what those providers return.
 */
package com.quaneto.ui.fragment.settings;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.language.loader.LanguageSelectionLoader;
import com.quaneto.language.loader.SetLanguageLoader;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.notification.usecase.DeleteNotificationUseCase;
import com.quaneto.notification.usecase.FetchNotificationsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {

    @Override
    public SettingsPresenter get() {
        // Providers, not values, are passed so newInstance fetches fresh values from them for each
        // presenter it builds.
        return newInstance(languageUseCaseProvider,
                loadLanguagesUseCaseProvider,
                saveSettingsUseCaseProvider,
                settingsRepositoryProvider,
                errorFactoryProvider,
                networkStreamProvider);
    }

    public static SettingsPresenter_Factory create(
            Provider<SetLanguageLoader> languageUseCaseProvider,
            Provider<LanguageSelectionLoader> loadLanguagesUseCaseProvider,
            Provider<FetchNotificationsUseCase> saveSettingsUseCaseProvider,
            Provider<DeleteNotificationUseCase> settingsRepositoryProvider,
            Provider<AccountStore> errorFactoryProvider,
            Provider<ConnectivityProvider> networkStreamProvider) {
        // Same as calling the constructor; it only stores the six providers.
        return new SettingsPresenter_Factory(languageUseCaseProvider,
                loadLanguagesUseCaseProvider,
                saveSettingsUseCaseProvider,
                settingsRepositoryProvider,
                errorFactoryProvider,
                networkStreamProvider);
    }

    public static SettingsPresenter newInstance(
            Provider<SetLanguageLoader> languageUseCaseProvider,
            Provider<LanguageSelectionLoader> loadLanguagesUseCaseProvider,
            Provider<FetchNotificationsUseCase> saveSettingsUseCaseProvider,
            Provider<DeleteNotificationUseCase> settingsRepositoryProvider,
            Provider<AccountStore> errorFactoryProvider,
            Provider<ConnectivityProvider> networkStreamProvider) {
        // The constructor only creates the disposable set, so the use-case fields stay null until
        // these six assignments finish; view is still unset afterwards and comes from attachView.
        SettingsPresenter instance = new SettingsPresenter();
        SettingsPresenter_MembersInjector.injectLanguageUseCase(instance,
                languageUseCaseProvider.get());
        SettingsPresenter_MembersInjector.injectLoadLanguagesUseCase(instance,
                loadLanguagesUseCaseProvider.get());
        SettingsPresenter_MembersInjector.injectSaveSettingsUseCase(instance,
                saveSettingsUseCaseProvider.get());
        SettingsPresenter_MembersInjector.injectSettingsRepository(instance,
                settingsRepositoryProvider.get());
        SettingsPresenter_MembersInjector.injectErrorFactory(instance,
                errorFactoryProvider.get());
        SettingsPresenter_MembersInjector.injectNetworkStream(instance,
                networkStreamProvider.get());
        return instance;
    }

    /**
     * Held for the factory's lifetime and read on every get call.
     */
    private final Provider<SetLanguageLoader> languageUseCaseProvider;
    private final Provider<LanguageSelectionLoader> loadLanguagesUseCaseProvider;
    private final Provider<FetchNotificationsUseCase> saveSettingsUseCaseProvider;
    private final Provider<DeleteNotificationUseCase> settingsRepositoryProvider;
    private final Provider<AccountStore> errorFactoryProvider;
    private final Provider<ConnectivityProvider> networkStreamProvider;

    public SettingsPresenter_Factory(
            Provider<SetLanguageLoader> languageUseCaseProvider,
            Provider<LanguageSelectionLoader> loadLanguagesUseCaseProvider,
            Provider<FetchNotificationsUseCase> saveSettingsUseCaseProvider,
            Provider<DeleteNotificationUseCase> settingsRepositoryProvider,
            Provider<AccountStore> errorFactoryProvider,
            Provider<ConnectivityProvider> networkStreamProvider) {
        this.languageUseCaseProvider = languageUseCaseProvider;
        this.loadLanguagesUseCaseProvider = loadLanguagesUseCaseProvider;
        this.saveSettingsUseCaseProvider = saveSettingsUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.errorFactoryProvider = errorFactoryProvider;
        this.networkStreamProvider = networkStreamProvider;
    }
}
