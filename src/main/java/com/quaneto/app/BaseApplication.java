package com.quaneto.app;

import android.app.Application;
import android.content.Context;

import com.quaneto.analytics.event.GeneralEvent;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.di.provider.AppComponent2;
import com.quaneto.app.di.component.AppModule;
import com.quaneto.app.di.component.ConfigModule;
import com.quaneto.di.provider.ConfigSource;
import com.quaneto.app.di.component.LoggingModule;
import com.quaneto.di.provider.NetworkMonitor;
import com.quaneto.di.provider.ServiceConfigurator;
import com.quaneto.di.network.NetworkComponent;
import com.quaneto.di.network.NetworkComponentImpl;
import com.quaneto.app.di.component.file.ServiceModule;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRegistry;
import com.quaneto.navigation.NavigationMenu;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.model.TabItemFactory;
import com.quaneto.lifecycle.AppCallbacks;
import com.quaneto.utils.StringUtils;

import java.util.Collection;
import java.util.Collections;

/*
* Base application which contains more global logic and initialization processes
* */
public abstract class BaseApplication extends Application implements AppCallbacks {
    /**
     * Assigned only in onCreate, so it is null before then; getAppComponent and onInitialized
     * depend on onCreate having run.
     */
    private AppComponent appComponent;
    private NetworkComponent networkComponent;

    /*
    * Sets up the screenshot tool when it is enabled and fully configured.
    * */
    private void initScreenshot() {
        if (isScreenshotEnabled()) {
            AppConfig config = getConfig();

            // All three strings must be non-empty, or the screenshot tool is left untouched; a
            // partial config sets up nothing.
            if (!StringUtils.isEmpty2(config.apiKey) && !StringUtils.isEmpty2(config.appSecret) && !StringUtils.isEmpty2(config.projectId)) {
                com.oneskyapp.screenshot.a_2.c().a(config.apiKey);
                com.oneskyapp.screenshot.a_2.c().b(config.appSecret);
                com.oneskyapp.screenshot.a_2.c().c(config.projectId);
                com.oneskyapp.screenshot.a_2.c().a(this, config.stringResources, config.arrayResources);
            }
        }
    }

    /**
     * Reads the flag written by setFirstTimeToFederation and returns false when it was never
     * written.
     */
    public static boolean isFirstTimeToFederation(Context context) {
        return context
                .getSharedPreferences("FIRST_TIME_APPLICATION", Context.MODE_PRIVATE)
                .getBoolean("FIRST_TIME_TO_ENTER_TO_FEDERATION_PAGE", false);
    }

    /*
    * Method which contains all dependencies/components which are needed to initialize.
    * */
    private void initDependencies() {
        // Calls the subclass hooks useLegacyLogin, getBaseUrl, isCrashReportingEnabled and
        // getRootModule, so they must already work when onCreate runs.
        appComponent = AppComponent2.builder()
                .setAppModule(new ConfigSource(this))
                .setConfigModule(new ConfigModule(useLegacyLogin()))
                .setStorageModule(new AppModule(isCrashReportingEnabled()))
                .setNetworkModule(new NetworkMonitor(this, getBaseUrl()))
                .setLoggingModule(new LoggingModule())
                .setPlatformModule(getRootModule())
                .setServiceModule(new ServiceModule())
                .build();

        // Must be assigned before registerInitializers, which takes its registry from this
        // component.
        networkComponent = NetworkComponentImpl.create();

        // The returned logger is not kept; the call is made before any matcher is registered.
        appComponent.cleverTapEventLogger();

        registerInitializers();
    }

    /*
    * Starts specific main components required for initialization, eager dependencies at the app.
    * */
    private void startComponent() {
        // Results are discarded; these getters are called so the components are obtained at
        // startup rather than on first use.
        appComponent.cleverTapEventLogger();
        appComponent.getUserSession();
    }

    /*
    * Registers the deep link matchers returned by getDeepLinkMatchers().
    * */
    private void registerInitializers() {
        DeepLinkRegistry registry = networkComponent.getDeepLinkRegistry();
        Collection<DeepLinkMatcher> initializers = getDeepLinkMatchers();

        // Matchers are registered in the iteration order of getDeepLinkMatchers; with the default
        // empty list, nothing is registered.
        for (DeepLinkMatcher initializer : initializers) {
            registry.register(initializer);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate.
        androidx.multidex.MultiDex.install(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public NetworkComponent getNetworkComponent() {
        return networkComponent;
    }

    /**
     * Subclasses override this to supply deep link matchers.
     */
    protected Collection<DeepLinkMatcher> getDeepLinkMatchers() {
        return Collections.emptyList();
    }

    /*
    * Initializes dependencies and components needed for the whole application
    * */
    @Override
    public void onCreate() {
        // Runs before super.onCreate and ahead of every other step here.
        com.clevertap.android.sdk.ActivityLifecycleCallback.register(this);
        super.onCreate();
        AppHelper.setContext(this);
        // Dependencies must be built before startComponent reads appComponent; screenshot setup
        // comes last.
        initDependencies();
        startComponent();
        io.branch.referral.Branch.getAutoInstance(this);

        initScreenshot();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /*
    * Returns the full access token value.
    * */
    public String getFullAccessToken() {
        // For example, app id "com.example" gives "com.example.TOKEN_FULL_ACCESS", and a null id
        // gives "null.TOKEN_FULL_ACCESS".
        return getAppId() + ".TOKEN_FULL_ACCESS";
    }

    public abstract String getDefaultLocale();

    /*
    * Returns the root-module to be used in the application.
    * */
    public abstract ServiceConfigurator getRootModule();

    /*
    * Returns the application configuration object.
    * */
    public abstract AppConfig getConfig();

    public abstract OfferGroupsFactory getOfferGroupsFactory();

    public abstract boolean isDebugMode();

    /*
    * Returns whether the application should run in legacy login mode or not. False by default.
    * */
    public boolean useLegacyLogin() {
        return false;
    }

    public abstract boolean isPerformanceMonitoringEnabled();

    public abstract boolean isScreenshotEnabled();

    public static void setFirstTimeToFederation(Context ctx, boolean state) {
        // apply() saves asynchronously, but a following isFirstTimeToFederation call already sees
        // the new value in memory.
        ctx.getSharedPreferences("FIRST_TIME_APPLICATION", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST_TIME_TO_ENTER_TO_FEDERATION_PAGE", state).apply();
    }

    /*
    * Returns the baseUrl value.
    * */
    public abstract String getBaseUrl();

    /*
    * Returns the clientId value.
    * */
    public abstract String getClientId();

    /*
   * Returns the analytics tracking id.
   * */
    public abstract String getAnalyticsTrackingId();

    /*
    * Returns the appId value.
    * */
    public abstract String getAppId();

    public abstract String[] getCertificatePins();

    public abstract String[] getSupportedLanguages();

    /*
   * Returns whether Crash reporting is enabled or not.
   * */
    public abstract boolean isCrashReportingEnabled();

    /*
    * Returns the website of the environment in which the application is running.
    * */
    public abstract String getWebsiteUrl();

    public abstract TabItemFactory getTabItemFactory();

    public abstract NavigationMenu getNavigationMenu();

    @Override
    public void onInitialized() {
        // Needs appComponent from onCreate; each call logs a new GeneralEvent.
        appComponent.cleverTapEventLogger().logGoogleAnalyticsEvent(new GeneralEvent());
    }
}
