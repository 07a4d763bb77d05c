/*
 * Drives two organisation feature screens under Robolectric against a local members server that is
 * started once for the class. The press test reads the organisation back through the server's API
 * and parses it with the shared Gson into an Organization. It builds the features activity from an
 * intent that carries a ForPressFlow, then checks which URL the web view last loaded. The expats
 * test adds its own organisation, opens that feature through HubScreens, taps Contact us and polls
 * the screen that the tap left to until the desk's phone number shows.
 */
package com.quaneto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.quaneto.flow.ExpatsFlow;
import com.quaneto.flow.ForPressFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member opens an organization's press page from its hub: the organization's own page is loaded. Its expats
 * page's Contact us opens the expats desk's numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ForPressTest {

    private static MembersServer server;
    /**
     * Set to the id that addOrganization answers in serve; only the press test reads it, while the
     * expats test adds an organisation of its own.
     */
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The organisation lists a FOR_PRESS app and a press URL in forPressMetaData, and the
        // press test expects exactly this URL as the web view's last load.
        organizationId = server.addOrganization("{\"name\":\"City Theatre\",\"apps\":[{\"app\":\"FOR_PRESS\"}],"
                + "\"forPressMetaData\":{\"url\":\"https://theatre.example/press\"}}");
    }

    @Test
    public void thePressPageOfTheOrganizationLoads() throws Exception {
        Accounts.Person me = Accounts.register(server, "j47.ria@example.org", "Ria", "Reporter");
        Accounts.signIn(me);
        // The organisation is fetched from the server, not built locally, so the intent carries
        // the fields as the server stores them, including its apps and press metadata.
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        Activity hub = Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new ForPressFlow(false), organization)).setup().get();
        // The web view may be added after setup returns, so the test polls for it; looking it up
        // at once could give null and fail in shadowOf.
        Host.await(hub, () -> hub.findViewById(R.id.wvForPress) != null);
        // Robolectric's WebView shadow records loads instead of rendering them, so the last loaded
        // URL is whatever the screen handed to the view.
        assertEquals("https://theatre.example/press", shadowOf((WebView) hub.findViewById(R.id.wvForPress)).getLastLoadedUrl());
    }

    @Test
    public void theExpatsPageContactUsShowsTheDesksNumbers() throws Exception {
        // Its id stays local to this test, and its expatsMetaData phone is the number the contact
        // screen is polled for below.
        String expats = server.addOrganization("{\"name\":\"Expat Desk\",\"apps\":[{\"app\":\"EXPATS\"}],\"expatsMetaData\":"
                + "{\"title\":\"Living here\",\"about\":\"Help for newcomers\",\"phone\":\"+27115550101\",\"email\":\"desk@expats.example\",\"fax\":\"+27115550102\"}}");
        Accounts.Person me = Accounts.register(server, "j47.ed@example.org", "Ed", "Expat");
        Accounts.signIn(me);
        Activity hub = HubScreens.openFeature(server, me, expats, new ExpatsFlow(false));
        // The Contact us text must be reported by HubScreens.sized before the tap; Taps.tap then
        // has to answer true for the test to go on.
        Host.await(hub, () -> HubScreens.sized(hub, hub.getString(R.string.contact_us)));
        assertTrue(Taps.tap(hub.getWindow().getDecorView(), hub.getString(R.string.contact_us)));
        Activity contact = HubScreens.leave(hub);
        Host.await(contact, () -> HubScreens.sized(contact, "+27115550101"));
    }
}
