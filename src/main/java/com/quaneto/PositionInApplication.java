/*
 * Supplies BaseApplication with this app's fixed settings (app ID, server and pin, languages,
 * feature switches), its deep-link matchers and factories, and runs startup initialization in
 * onCreate, which also creates the theme provider that activities fetch. It listens to
 * ForegroundDetector: coming to the foreground queues an upgrade broadcast on the main-thread
 * handler two seconds later, and going to the background cancels a broadcast still waiting. Each
 * activity start also fetches the remote app configuration, and later starts repeat the fetch
 * until one succeeds and clears the static shouldLoadConfiguration flag.
 */
package com.quaneto;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.libraries.places.api.Places;
import com.quaneto.broadcastReceivers.UpgradeBroadcastReceiver;
import com.quaneto.cache2.CallbackHolder;
import com.quaneto.app.AppConfig;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.provider.ServiceConfigurator;
import com.quaneto.helpers.ForegroundDetector;
import com.quaneto.helpers.Logger;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.navigation.NavigationMenu;
import com.quaneto.tabs.model.TabItemFactory;
import com.quaneto.configuration.AppConfiguration;
import com.quaneto.deeplink.handler.AuthorProfileLinkHandler;
import com.quaneto.deeplink.handler.DonateLinkHandler;
import com.quaneto.deeplink.handler.EmergencyAlertLinkHandler;
import com.quaneto.deeplink.handler.EntityViewLinkHandler;
import com.quaneto.deeplink.handler.EventShareLinkHandler;
import com.quaneto.deeplink.handler.GiveBloodLinkHandler;
import com.quaneto.deeplink.handler.GroupPostLinkHandler;
import com.quaneto.deeplink.handler.GroupViewLinkHandler;
import com.quaneto.deeplink.handler.AmbulanceMembershipLinkHandler;
import com.quaneto.deeplink.handler.BomaHotelLinkHandler;
import com.quaneto.deeplink.handler.MembershipFlowLinkHandler;
import com.quaneto.deeplink.handler.MembershipRecruiterLinkHandler;
import com.quaneto.deeplink.handler.NewsLinkHandler;
import com.quaneto.deeplink.handler.PollViewLinkHandler;
import com.quaneto.deeplink.handler.PositionShareLinkHandler;
import com.quaneto.deeplink.handler.ProjectShareLinkHandler;
import com.quaneto.deeplink.handler.TrainingShareLinkHandler;
import com.quaneto.home.drawer.HomeDrawerItemFactory;
import com.quaneto.nav.tabs.TabFactory;
import com.quaneto.nav.tabs.TabSource;
import com.quaneto.chat.list.ConversationRepository;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.controllers.MpesaStateStore;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.LightThemeProvider;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.SessionHolder;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.util.Defaults;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.DebugTools;
import com.quaneto.utils.PlayServicesUtils;
import com.sarcs.members.R;

import java.util.Arrays;
import java.util.Collection;

public class PositionInApplication extends BaseApplication {
    /**
     * This flag is static, so the whole process shares it. It starts true, which lets the first
     * onBackground call run its cancel step, and it flips on each foreground and background
     * callback.
     */
    public static boolean appInForeground = true;

    /**
     * This flag is static, so it spans the whole process, and only a successful configuration
     * fetch sets it to false.
     */
    public static boolean shouldLoadConfiguration = true;
    /**
     * The application object is constructed on the main thread, and this handler is created then,
     * so its delayed runnables run on the main looper.
     */
    private final Handler handler = new Handler();
    private ThemeProvider themeProvider;
    private boolean upgradeScheduled;
    /**
     * Holds the queued upgrade broadcast, or null when none is waiting. The runnable clears it
     * when it fires, and onBackground clears it when it cancels.
     */
    private Runnable upgradeRunnable;

    @Override public String getAppId() {
        return "com.sarcs.members";
    }

    @Override public String getWebsiteUrl() {
        return "https://portal.example";
    }

    /**
     * The system property com.sarcs.members.certificatePin, when set, is the pin of the server the
     * base URL setting points at; otherwise the portal's pin is used.
     */
    @Override public String[] getCertificatePins() {
        return new String[]{System.getProperty("com.sarcs.members.certificatePin", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")};
    }

    @Override public String getAnalyticsTrackingId() {
        return getString(R.string.ga_tracking_id);
    }

    @Override public String[] getSupportedLanguages() {
        return SupportedLanguages.languages;
    }

    @Override protected Collection<DeepLinkMatcher> getDeepLinkMatchers() {

        // Arrays.asList keeps this order and returns a fixed-size list, so callers cannot add
        // matchers to it or remove them from it.
        return Arrays.asList(
                new DonateLinkHandler(),
                new MembershipFlowLinkHandler(),
                new GiveBloodLinkHandler(),
                new AmbulanceMembershipLinkHandler(),
                new NewsLinkHandler(),
                new EventShareLinkHandler(),
                new EmergencyAlertLinkHandler(),
                new GroupPostLinkHandler(),
                new GroupViewLinkHandler(),
                new AuthorProfileLinkHandler(),
                new PollViewLinkHandler(),
                new ProjectShareLinkHandler(),
                new BomaHotelLinkHandler(),
                new TrainingShareLinkHandler(),
                new PositionShareLinkHandler(),
                new MembershipRecruiterLinkHandler(),
                new EntityViewLinkHandler()
        );
    }

    @Override public String getClientId() {
        return getString(R.string.fcm_defaultSenderId);
    }

    @Override public String getDefaultLocale() {
        return "en";
    }

    /**
     * The system property com.sarcs.members.baseUrl, when set, points the app at another server
     * (for example one on this machine); otherwise the portal address is used.
     */
    @Override public String getBaseUrl() {
        return System.getProperty("com.sarcs.members.baseUrl", "https://portal.example/api/v1.0/");
    }

    @Override public boolean useLegacyLogin() {
        return true;
    }

    @Override public boolean isScreenshotEnabled() {
        return false;
    }

    @Override public boolean isDebugMode() {
        return false;
    }

    @Override public TabItemFactory getTabItemFactory() {
        return new TabFactory();
    }

    @Override public OfferGroupsFactory getOfferGroupsFactory() {
        return new HomeDrawerItemFactory();
    }

    @Override public AppConfig getConfig() {
        // The OneSky key, secret and project ID all come from string resources, and the two
        // resource classes are passed as Class objects.
        return new AppConfig(getString(R.string.ONESKY_API_KEY), getString(R.string.ONESKY_API_SECRET),
                getString(R.string.ONESKY_PROJECT_ID), StringResources.class, ArrayResources.class);
    }

    @Override public boolean isCrashReportingEnabled() {
        return false;
    }

    @Override public boolean isPerformanceMonitoringEnabled() {
        return false;
    }

    @Override public NavigationMenu getNavigationMenu() {
        return new TabSource();
    }

    @Override public ServiceConfigurator getRootModule() {
        return new ServiceConfigurator(new ConversationRepository(this));
    }

    @Override public void onCreate() {
        // This runs before everything below, so whatever BaseApplication.onCreate sets up is in
        // place when the trackers and holders are initialized.
        super.onCreate();

        GoogleAnalyticsTracker.init(this);
        CrashReporter.start(this);
        reportPlayServicesStatus();
        // The same UserSession singleton becomes both the CallbackHolder callback and the
        // SessionHolder session, and the analytics tracker is handed to CallbackHolder in between.
        CallbackHolder.getInstance().setCallback(UserSession.getInstance());
        CallbackHolder.getInstance().handleEvent(GoogleAnalyticsTracker.getInstance());
        SessionHolder.getInstance().setSession(UserSession.getInstance());

        //Logging
        Logger.setEnabled(isDebugMode());

        // isDebugMode returns false in this class, so logging stays off and DebugTools.init does
        // not run.
        if (isDebugMode()) {
            DebugTools.init(this);
        }
        MpesaStateStore.initialize(this);
        // This is registered during onCreate, before any activity starts, so the first
        // onForeground and onActivityStart calls reach the listener.
        registerActivityCallbacks();
        Defaults.empty = "southAfrica";
        c.a.a.a.b_2.a();
        themeProvider = new LightThemeProvider();
        // Places is set up with the application context and a key read from string resources.
        Places.initialize(getApplicationContext(), getString(R.string.google_places_api_key));
    }

    private void reportPlayServicesStatus() {
        // Records the Play Services availability as a crash-report attribute, turned into text by
        // PlayServicesUtils.describeStatus.
        CrashReporter.setAttribute(
                "PLAY_SERVICE_STATUS",
                PlayServicesUtils.describeStatus(PlayServicesUtils.getPlayServicesAvailability(this))
        );
    }

    private void registerActivityCallbacks() {
        ForegroundDetector.getInstance(this).setListener(new ForegroundDetector.ForegroundListener() {


            @Override public void onForeground(String activityName) {

                // Each foreground callback queues a fresh upgrade broadcast two seconds later, and
                // going to the background within that time cancels it.
                appInForeground = true;
                scheduleUpgradeBroadcast();
            }

            @Override
            public void onBackground() {
                // Repeated background callbacks do nothing while the flag is already false. A
                // broadcast still inside its 2 s delay is cancelled and never sent.
                if (appInForeground) {
                    appInForeground = false;
                    if (upgradeRunnable != null) {
                        handler.removeCallbacks(upgradeRunnable);
                        upgradeRunnable = null;
                    }
                    upgradeScheduled = false;
                }
            }

            @Override
            public void onActivityStart(Activity activity) {

                onActivityResumed(activity);

                // This runs on every activity start, but loadAppConfiguration returns at once
                // after the first successful fetch.
                loadAppConfiguration(activity);
            }
        });
    }

    // Loads the app configuration once per process.
    private void loadAppConfiguration(final Activity activity) {

        if (!shouldLoadConfiguration)
            return;

        // The configuration is fetched through the app component's use case, and the activity
        // passed in is the context used to save the anchor organization and the cache entry.
        getAppComponent().getConfigurationUseCase().execute(
                new ResultConsumer<AppConfiguration>() {
                    @Override
                    public void onNext(AppConfiguration appConfiguration) {
                        // The anchor organization is saved and the cache is updated before the
                        // flag is cleared, so the flag turns false only after both writes.
                        AppPreferences.getInstance().saveAnchorOrganization(activity, appConfiguration.getAnchorOrganization());
                        getAppComponent().configurationCache().updateOrInsert(activity, appConfiguration);
                        shouldLoadConfiguration = false;
                    }

                    // A failure is dropped with nothing recorded, and shouldLoadConfiguration
                    // stays true, so the next activity start retries the fetch.
                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );
    }

    private void onActivityResumed(Activity activity) {


    }

    private void scheduleUpgradeBroadcast() {

        upgradeRunnable = () -> {
            // The reference is cleared before sending, so a later onBackground does not try to
            // remove a runnable that has already run.
            upgradeRunnable = null;
            Intent intent = new Intent("UPGRADE_BROADCAST_FILTER");
            // setClass makes the intent explicit, so only UpgradeBroadcastReceiver in this app
            // receives it, whatever the action string says.
            intent.setClass(getApplicationContext(), UpgradeBroadcastReceiver.class);
            sendBroadcast(intent);
        };

        // With 2_000 ms, the broadcast goes out two seconds after the app comes to the foreground,
        // unless onBackground cancels it first.
        handler.postDelayed(upgradeRunnable, 2_000);
    }

    /**
     * This is null until onCreate has run, since the provider is created there.
     */
    public ThemeProvider getThemeProvider() {
        return themeProvider;
    }

    /**
     * The theme provider, under the name the screens ask the application for it.
     */
    public ThemeProvider initDependencies() {
        return themeProvider;
    }
}
