package com.quaneto.ui.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonParser;
import com.quaneto.flow.VolunteerFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.orm.feed.Organization;
import com.quaneto.session.UserSession;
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
import org.robolectric.shadows.ShadowDialog;

/** A member asks to volunteer through an organization's Volunteer app; a guest is asked to sign up instead. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Food Bank\",\"apps\":[{\"app\":\"VOLUNTEER\"}],"
                + "\"volunteeringDetails\":{\"about\":\"Sort and pack food parcels\"}}");
    }

    @Test
    public void askingToVolunteerLeavesTheRequestPending() throws Exception {
        Accounts.Person me = Accounts.register(server, "j49.val@example.org", "Val", "Volunteer");
        Accounts.signIn(me);
        Activity hub = openHub(me);
        Host.await(hub, () -> hub.findViewById(R.id.btn_become_member) != null && hub.findViewById(R.id.btn_become_member).hasOnClickListeners());
        hub.findViewById(R.id.btn_become_member).performClick();
        Host.await(hub, () -> "PENDING".equals(status(me)));

        // back in the app later, the request shows as pending
        Activity again = openHub(me);
        Host.await(again, () -> again.findViewById(R.id.ll_pending) != null && again.findViewById(R.id.ll_pending).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.ll_become).getVisibility() == View.GONE);
    }

    @Test
    public void aGuestIsAskedToSignUp() throws Exception {
        Accounts.Person me = Accounts.register(server, "j49.gil@example.org", "Gil", "Guest");
        Accounts.signIn(me);
        // the guest session, as the connect screen's "later" choice sets it
        UserSession.getInstance().setGuest(true);
        Activity hub = openHub(me);
        Host.await(hub, () -> hub.findViewById(R.id.btn_become_member) != null && hub.findViewById(R.id.btn_become_member).hasOnClickListeners());
        hub.findViewById(R.id.btn_become_member).performClick();
        Dialog signUp = ShadowDialog.getLatestDialog();
        UserSession.getInstance().setGuest(false);
        assertTrue(signUp != null && signUp.isShowing());
        assertEquals("UNKNOWN", status(me));
    }

    private static String status(Accounts.Person me) {
        try {
            return JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null)).getAsJsonObject()
                    .getAsJsonObject("volunteeringDetails").get("status").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity openHub(Accounts.Person me) throws Exception {
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        return Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new VolunteerFlow(false), organization)).setup().get();
    }
}
