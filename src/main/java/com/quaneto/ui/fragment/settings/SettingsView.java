/*
 * Callbacks the settings presenter uses to drive the screen: showing settings, languages and
 * errors, toggling loading, and confirming or performing sign-out.
 */
package com.quaneto.ui.fragment.settings;

import com.quaneto.language.LanguageSelection;
import com.quaneto.messages.repository.MessageQuery;

public interface SettingsView {
    void showSettings(MessageQuery settings);

    void showError(Throwable throwable);

    void signOut();

    void setLoading(boolean loading);

    void showHttpError(Object o);

    void showNoInternet();

    void confirmSignOut();

    void showLanguages(LanguageSelection languages);
}
