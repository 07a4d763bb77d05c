package com.quaneto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.orm.feed.Community;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** A group's owner opens its pending applicants (the groups list's pending row) and accepts or turns one away. */
@RunWith(RobolectricTestRunner.class)
public class ApproveApplicantTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        server.addOrganization("{\"name\":\"Hill Walkers\"}");
    }

    @Test
    public void acceptingAnApplicantMakesThemAMember() throws Exception {
        Accounts.Person owner = Accounts.register(server, "j38.oda@example.org", "Oda", "Owner");
        String groupId = closedGroupWithApplicant(owner, Accounts.register(server, "j38.abe@example.org", "Abe", "Applicant"));
        Activity pending = openPending(owner, groupId);

        pending.findViewById(R.id.ib_pending_accept).performClick();
        Host.await(pending, () -> role(owner, groupId, 1) == 3);
        assertEquals(3, role(owner, groupId, 1));
    }

    @Test
    public void cancellingARejectionKeepsTheApplicant() throws Exception {
        Accounts.Person owner = Accounts.register(server, "j38.ora@example.org", "Ora", "Owner");
        String groupId = closedGroupWithApplicant(owner, Accounts.register(server, "j38.ann@example.org", "Ann", "Applicant"));
        Activity pending = openPending(owner, groupId);

        pending.findViewById(R.id.ib_pending_reject).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(5, role(owner, groupId, 1));
    }

    private static String closedGroupWithApplicant(Accounts.Person owner, Accounts.Person applicant) throws Exception {
        String groupId = JsonParser.parseString(Accounts.call(server, owner, "POST", "community",
                "{\"name\":\"Summit club\",\"accessType\":3}")).getAsJsonObject().get("id").getAsString();
        Accounts.call(server, applicant, "POST", "community/" + groupId + "/members", "{}");
        return groupId;
    }

    private static Activity openPending(Accounts.Person owner, String groupId) throws Exception {
        Accounts.signIn(owner);
        Community group = JsonUtils.gson.fromJson(Accounts.call(server, owner, "GET", "community/" + groupId, null), Community.class);
        Activity pending = Robolectric.buildActivity(PendingActivity.class, IntentFactory.pendingCommunityIntent(
                RuntimeEnvironment.getApplication(), group, group.getActiveMembers(), PendingActivity.PendingListType.PENDING)).setup().get();
        Host.await(pending, () -> pending.findViewById(R.id.ib_pending_accept) != null
                && pending.findViewById(R.id.ib_pending_accept).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(pending).toString(), Host.texts(pending).contains("Abe Applicant") || Host.texts(pending).contains("Ann Applicant"));
        return pending;
    }

    /** The role of the group's member at that place (0: the owner), as the server lists them. */
    private static int role(Accounts.Person owner, String groupId, int index) {
        try {
            return JsonParser.parseString(Accounts.call(server, owner, "GET", "community/" + groupId, null)).getAsJsonObject()
                    .getAsJsonObject("members").getAsJsonArray("data").get(index).getAsJsonObject().get("role").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
