package com.quaneto.di.provider;

import android.content.Context;

import com.quaneto.app.BaseApplication;

/**
 * Hands the application's own settings to the graph: its id and client key, the full-access
 * token name, and the certificate pins and supported languages it declares.
 */
public class ConfigSource {
    private final BaseApplication application;

    public ConfigSource(Context context) {
        this.application = (BaseApplication) context.getApplicationContext();
    }

    String name() {
        return application.getAppId();
    }

    String key() {
        return application.getClientId();
    }

    String token() {
        return application.getFullAccessToken();
    }

    String[] keys() {
        return application.getCertificatePins();
    }

    String[] names() {
        return application.getSupportedLanguages();
    }
}
