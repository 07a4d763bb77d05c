/*
 * Checks the feed's banner on the main screen against a local server that serve starts once for
 * the class. The test adds two banners with status 0 and status 1, signs a new account in and
 * builds the main screen. It polls until the feed's banner view is visible, clicks it and expects
 * a view intent carrying the status-1 banner's target. The class swaps in shadows for the Firebase
 * instance id and the device account manager.
 */
package com.quaneto.ui.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The feed's banner (GET banners): the active campaign shows above the feed and a tap opens its
 * link; a banner whose status is not active is left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class FeedBannerTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void activeBannerShowsAndOpensItsLink() throws Exception {
        // The status-0 banner is added first and has its own target, so the status-1 target in the
        // tapped intent rules it out.
        server.addBanner("{\"status\":0,\"platform\":4,\"campaign\":{\"id\":\"c0\",\"name\":\"Old drive\"},"
                + "\"image\":{\"src\":\"https://cdn.example.org/old.png\"},\"target\":\"https://example.org/old\"}");
        server.addBanner("{\"status\":1,\"platform\":4,\"campaign\":{\"id\":\"c1\",\"name\":\"Blood drive\"},"
                + "\"image\":{\"src\":\"https://cdn.example.org/blood.png\"},\"target\":\"https://example.org/give\"}");
        Accounts.signIn(Accounts.register(server, "bea.banner@example.org", "Bea", "Banner"));
        Activity home = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The feed fragment and its view arrive after setup, so both are null-checked on each poll
        // before the banner is read.
        Host.await(home, () -> feed(home) != null && feed(home).getView() != null
                && feed(home).getView().findViewById(R.id.banner).getVisibility() == View.VISIBLE);

        feed(home).getView().findViewById(R.id.banner).performClick();
        // The click does not launch anything under Robolectric; the intent it started is read back
        // from the shadow.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/give", opened.getDataString());
    }

    // Searches one level down: the child fragments of each top-level fragment, returning the first
    // FeedFragment found or null.
    private static FeedFragment feed(Activity home) {
        for (Fragment screen : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (child instanceof FeedFragment) return (FeedFragment) child;
            }
        }
        return null;
    }
}
