/*
 * Presenter for the settings screen: it runs use cases and the connectivity stream and reports
 * results to the attached SettingsView. attachView must be called before any load or save, since
 * every callback uses view without a null check. All subscriptions go into one
 * CompositeDisposable, which clearSubscriptions disposes for good, so later additions are disposed
 * at once. Sign-out, its confirmation and saving each read only the first connectivity value and
 * show the no-internet view when offline.
 */
package com.quaneto.ui.fragment.settings;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.usecase.ResultCallback;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageSelection;
import com.quaneto.language.loader.LanguageSelectionLoader;
import com.quaneto.language.loader.SetLanguageLoader;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.notification.usecase.DeleteNotificationUseCase;
import com.quaneto.notification.usecase.FetchNotificationsUseCase;
import com.quaneto.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;

public class SettingsPresenter implements Taggable<SettingsView> {

    /**
     * Used both to save a full settings query and to update the email; setTarget sets the query
     * before each run.
     */
    DeleteNotificationUseCase settingsRepository;

    /**
     * Loads the current settings for loadSettings.
     */
    FetchNotificationsUseCase saveSettingsUseCase;

    /**
     * Its getStore value is passed to showHttpError when offline during a save or when loading
     * fails.
     */
    AccountStore errorFactory;

    /**
     * Emits connectivity states; each action takes only the first one it receives.
     */
    ConnectivityProvider networkStream;

    LanguageSelectionLoader loadLanguagesUseCase;

    SetLanguageLoader languageUseCase;

    private SettingsView view;
    private CompositeDisposable disposables;

    /**
     * Package-private so SettingsPresenter_Factory creates it; only the disposable set is made
     * here, and the use-case fields arrive by injection afterwards.
     */
    SettingsPresenter() {
        this.disposables = new CompositeDisposable();
    }

    public void onStart() {
    }

    public void onStop() {
    }


    public void clearSubscriptions() {
        disposables.dispose();
    }

    public void loadLanguages() {
        disposables.add(loadLanguagesUseCase.execute(new ResultConsumer<LanguageSelection>() {
            @Override
            public void onNext(LanguageSelection value) {
                view.showLanguages(value);
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
            }
        }));
    }

    public void signOut() {
        // firstElement ends the subscription after one value, so a later change in connectivity
        // does not sign out a second time.
        disposables.add(networkStream.provide().firstElement().subscribe(connectivity -> {
            if (connectivity.isConnected()) {
                view.signOut();
            } else {
                view.showNoInternet();
            }
        }));
    }

    public void confirmSignOut() {
        disposables.add(networkStream.provide().firstElement().subscribe(connectivity -> {
            if (connectivity.isConnected()) {
                view.confirmSignOut();
            } else {
                view.showNoInternet();
            }
        }));
    }

    public void refresh() {
        loadSettings();
    }

    public void attachView(SettingsView view) {
        this.view = view;
    }

    public void loadSettings() {
        // The loading flag set here is cleared by SettingsObserver after either a result or an
        // error.
        view.setLoading(true);
        disposables.add(saveSettingsUseCase.execute(new SettingsObserver()));
    }

    public void updateEmail(final String emailAddress) {
        MessageQuery settings = new MessageQuery();
        settings.setEmail(emailAddress);
        // setTarget must precede execute; on success refresh reloads settings so the new email
        // shows, and errors go to handleError.
        settingsRepository.setTarget(settings);
        disposables.add(settingsRepository.execute(this::refresh, this::handleError));
    }

    public void saveSettings(MessageQuery settings) {
        disposables.add(networkStream.provide().firstElement().subscribe(connectivity -> {
            if (connectivity.isConnected()) {
                settingsRepository.setTarget(settings);
                // Saving runs only when online; the nested subscription joins the same set so
                // clearSubscriptions stops it too, and success does nothing further.
                disposables.add(settingsRepository
                        .getScheduledCompletable()
                        .subscribe(() -> {
                            // Nothing to do once the settings are saved
                        }, e -> view.showError(e)));
            } else {
                view.showNoInternet();
                view.showHttpError(errorFactory.getStore());
            }
        }));
    }

    private class SettingsObserver extends ResultCallback<MessageQuery> {

        @Override
        public void onNext(MessageQuery settings) {
            view.showSettings(settings);
            // onComplete is called by hand after the result so the loading flag is cleared.
            onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            // Shows the store value as an HTTP error and also passes the throwable to showError.
            view.showHttpError(errorFactory.getStore());
            view.showError(throwable);
            onComplete();
        }

        @Override
        public void onComplete() {
            view.setLoading(false);
        }
    }

    public boolean isValidEmail(String email) {
        return StringUtils.isValidEmail(email);
    }

    public void selectLanguage(LanguageOption languageOption) {
        // The tag is set on the use case before execute; the Boolean result is ignored and only
        // errors reach the view.
        languageUseCase.withLanguageTag(languageOption.getTag());
        disposables.add(languageUseCase
                .execute(new ResultConsumer<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(Boolean value) {

                    }
                }));

    }

    public void handleError(Throwable throwable) {
        view.showHttpError(throwable);
    }
}
