package com.quaneto.di.provider;

import android.content.Context;

import com.quaneto.app.BaseApplication;
import com.quaneto.app.DefaultSchedulerProvider;
import com.quaneto.navigation.NavigationMenu;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.session.UserSession;
import com.quaneto.tabs.model.TabItemFactory;
import com.quaneto.threading.JobExecutor;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Hands the application's own settings to the graph: its id and client key, the full-access
 * token name, and the certificate pins and supported languages it declares.
 */
public class ConfigSource implements ConfigComponent {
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

    /** Size of the HTTP response cache, in bytes. */
    private static final int RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public int getInteger() {
        return RESPONSE_CACHE_SIZE;
    }

    /** The base URL of the REST API. */
    @Override
    public String getPrimaryString() {
        return application.getBaseUrl();
    }

    /** The website of the environment; the terms pages live there. */
    @Override
    public String getSecondaryString() {
        return application.getWebsiteUrl();
    }

    ThreadExecutor threadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    PostExecutionThread postExecutionThread(DefaultSchedulerProvider schedulerProvider) {
        return schedulerProvider;
    }

    Boolean isDebugMode() {
        return application.isDebugMode();
    }

    Boolean isAnalyticsEnabled() {
        return UserSession.analyticsEnabled;
    }

    String trackingId() {
        return application.getAnalyticsTrackingId();
    }

    String defaultLocale() {
        return application.getDefaultLocale();
    }

    NavigationMenu navigationMenu() {
        return application.getNavigationMenu();
    }

    TabItemFactory tabItemFactory() {
        return application.getTabItemFactory();
    }

    OfferGroupsFactory offerGroupsFactory() {
        return application.getOfferGroupsFactory();
    }

    UserSession userSession() {
        return UserSession.getInstance();
    }
}
