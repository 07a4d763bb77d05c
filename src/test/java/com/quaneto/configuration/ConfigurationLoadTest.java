/*
 * Robolectric test of how the configuration loads. The first activity start, before sign-in,
 * stores nothing. A later start after signing in fetches the server's configuration. The anchor
 * organisation lands in AppPreferences, and the support options land in the application
 * component's configuration cache. The class shares one server that is started and given its
 * configuration once.
 */
package com.quaneto.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaneto.app.BaseApplication;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.IntentFactory;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Each activity start asks for the configuration (GET configuration) until one answer arrives:
 * the first start, before anyone signs in, is refused; the next start, signed in, loads the anchor
 * organisation and the support reasons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ConfigurationLoadTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // One anchor organisation and one support option; the remaining lists are empty.
        server.setConfiguration("{\"anchorOrganization\":{\"id\":\"anchor-1\",\"name\":\"Red Help Nairobi\"},"
                + "\"contactSupportOptions\":[{\"option\":\"Payments\",\"name\":\"I was charged twice\"}],"
                + "\"chatBotsMetadata\":[],\"abuseOptions\":[]}");
    }

    @Test
    public void configurationIsLoadedOnTheNextStartAfterAnError() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling for one second lets the refused request's callback run on the main looper before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refused answer left no anchor organisation stored.
        assertNull(AppPreferences.getInstance().getAnchorOrganization(app));

        Accounts.signIn(Accounts.register(server, "grace.c@example.org", "Grace", "Wambui"));
        // Starting the main screen after sign-in is the next start, which asks for the
        // configuration again.
        Robolectric.buildActivity(MainScreenActivity.class, IntentFactory.mainScreenIntent(app)).setup();
        // Loading is asynchronous, so this polls until the organisation has been stored.
        Accounts.await(() -> AppPreferences.getInstance().getAnchorOrganization(app) != null);
        assertEquals("Red Help Nairobi", AppPreferences.getInstance().getAnchorOrganization(app).getName());
        // The support options are read from the cached configuration, not from preferences.
        assertEquals("I was charged twice",
                app.getAppComponent().configurationCache().getConfiguration().getContactSupportOptions().get(0).getName());
    }
}
