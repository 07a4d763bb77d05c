/*
 * Sets the six package-visible dependency fields of an existing SettingsPresenter. injectMembers
 * reads a value from each provider and applies it through the matching static method.
 * SettingsPresenter_Factory.newInstance calls the same static methods, so both paths fill the
 * fields the same way. Nothing is checked for null, and the view and disposables fields are not
 * touched.
 */
package com.quaneto.ui.fragment.settings;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.language.loader.LanguageSelectionLoader;
import com.quaneto.language.loader.SetLanguageLoader;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.notification.usecase.DeleteNotificationUseCase;
import com.quaneto.notification.usecase.FetchNotificationsUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
    private final Provider<SetLanguageLoader> languageUseCaseProvider;
    private final Provider<LanguageSelectionLoader> loadLanguagesUseCaseProvider;
    private final Provider<FetchNotificationsUseCase> saveSettingsUseCaseProvider;
    private final Provider<DeleteNotificationUseCase> settingsRepositoryProvider;
    private final Provider<AccountStore> errorFactoryProvider;
    private final Provider<ConnectivityProvider> networkStreamProvider;

    public SettingsPresenter_MembersInjector(Provider<SetLanguageLoader> languageUseCaseProvider, Provider<LanguageSelectionLoader> loadLanguagesUseCaseProvider, Provider<FetchNotificationsUseCase> saveSettingsUseCaseProvider, Provider<DeleteNotificationUseCase> settingsRepositoryProvider, Provider<AccountStore> errorFactoryProvider, Provider<ConnectivityProvider> networkStreamProvider) {
        this.languageUseCaseProvider = languageUseCaseProvider;
        this.loadLanguagesUseCaseProvider = loadLanguagesUseCaseProvider;
        this.saveSettingsUseCaseProvider = saveSettingsUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.errorFactoryProvider = errorFactoryProvider;
        this.networkStreamProvider = networkStreamProvider;
    }

    /**
     * The assignments are independent of each other, since each setter only stores a value and the
     * presenter reads its fields only when its own methods run.
     */
    @Override
    public void injectMembers(SettingsPresenter instance) {
        injectLanguageUseCase(instance, languageUseCaseProvider.get());
        injectLoadLanguagesUseCase(instance, loadLanguagesUseCaseProvider.get());
        injectSaveSettingsUseCase(instance, saveSettingsUseCaseProvider.get());
        injectSettingsRepository(instance, settingsRepositoryProvider.get());
        injectErrorFactory(instance, errorFactoryProvider.get());
        injectNetworkStream(instance, networkStreamProvider.get());
    }

    /**
     * Each static setter writes one field directly with no check, which is why the presenter's
     * fields are package-visible.
     */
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
