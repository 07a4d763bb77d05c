/*
 * Sets up a local server with one organization whose apps include GROUPS. An owner creates a group
 * with accessType 3 through the API, and two people ask to join it. The owner signs in, opens the
 * Groups feature, taps the pending banner for two requests and lands on PendingActivity, where she
 * accepts Abe and rejects Ann, cancelling once before confirming. Each outcome is checked by
 * polling the group's member list for that person's role.
 */
package com.quaneto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A group's owner opens its pending applicants from the pending banner of the group's row on the
 * Groups list, accepts one and turns another away (once cancelled, which keeps her).
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveApplicantTest {

    private static MembersServer server;

    /**
     * Set once in serve and used by openPending to open this organization's Groups feature.
     */
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Hill Walkers\",\"apps\":[{\"app\":\"GROUPS\"}]}");
    }

    @Test
    public void theOwnerAcceptsOneApplicantAndTurnsAnotherAway() throws Exception {
        Accounts.Person owner = Accounts.register(server, "j38.oda@example.org", "Oda", "Owner");
        Accounts.Person abe = Accounts.register(server, "j38.abe@example.org", "Abe", "Applicant");
        Accounts.Person ann = Accounts.register(server, "j38.ann@example.org", "Ann", "Applicant");
        // The group and both join requests are made through the API, not the screens.
        String groupId = closedGroupWithApplicants(owner, abe, ann);
        Activity pending = openPending(owner);

        tapInRow(pending, "Abe Applicant", R.id.ib_pending_accept);
        // Acceptance reaches the server asynchronously, so its role is polled until it reads 3.
        Host.await(pending, () -> role(owner, groupId, abe) == 3);
        // turning her away asks first; cancelling keeps her
        tapInRow(pending, "Ann Applicant", R.id.ib_pending_reject);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Checked at once, without waiting, after the cancel.
        assertEquals(5, role(owner, groupId, ann));
        tapInRow(pending, "Ann Applicant", R.id.ib_pending_reject);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the rejection leaves her out of the member list, so role gives 0.
        Host.await(pending, () -> role(owner, groupId, ann) == 0);
        // Rejecting Ann leaves Abe's acceptance as it was.
        assertEquals(3, role(owner, groupId, abe));
    }

    private static String closedGroupWithApplicants(Accounts.Person owner, Accounts.Person... applicants) throws Exception {
        // The group's id is read from the answer to the owner's POST community.
        String groupId = JsonParser.parseString(Accounts.call(server, owner, "POST", "community",
                "{\"name\":\"Summit club\",\"accessType\":3}")).getAsJsonObject().get("id").getAsString();
        for (Accounts.Person applicant : applicants) {
            // Each applicant asks to join with an empty JSON body.
            Accounts.call(server, applicant, "POST", "community/" + groupId + "/members", "{}");
        }
        return groupId;
    }

    /** The hub's Groups list: the owner's row shows the pending banner, which opens the applicants. */
    private static Activity openPending(Accounts.Person owner) throws Exception {
        Accounts.signIn(owner);
        Activity groups = HubScreens.openFeature(server, owner, organizationId, new GroupsFlow(false));
        // The plural form for quantity 2, formatted with 2 and the group name, matches the two
        // join requests.
        String banner = groups.getResources().getQuantityString(R.plurals.n_new_pending_requests_to_join,
                2, 2, "Summit club");
        // Waits until the banner text is shown with a size.
        Host.await(groups, () -> HubScreens.sized(groups, banner));
        assertTrue(Taps.tap(groups.getWindow().getDecorView(), banner));
        // The PendingActivity the banner tap started.
        return HubScreens.opened(groups, PendingActivity.class);
    }

    /** Taps the control of that id, shown with a size, in the row that shows the name. */
    private static void tapInRow(Activity pending, String name, int control) {
        // A one-element array lets the lambda hand the view out, since captured locals must be
        // effectively final.
        View[] found = new View[1];
        Host.await(pending, () -> {
            View text = HubScreens.find(pending.getWindow().getDecorView(), name);
            // The control is looked up in the grandparent of the view showing the name, the row
            // that holds both.
            found[0] = text == null ? null : ((View) text.getParent().getParent()).findViewById(control);
            // Only a visible control with a width and height is tapped; until then the wait keeps
            // polling.
            return found[0] != null && found[0].getVisibility() == View.VISIBLE && found[0].getWidth() > 0 && found[0].getHeight() > 0;
        });
        found[0].performClick();
    }

    /** The person's role in the group, as the server lists its members (0: not in it). */
    private static int role(Accounts.Person owner, String groupId, Accounts.Person person) {
        try {
            // The group as the owner sees it; its members sit in members.data, each with an id and
            // a role.
            for (JsonElement member : JsonParser.parseString(Accounts.call(server, owner, "GET", "community/" + groupId, null))
                    .getAsJsonObject().getAsJsonObject("members").getAsJsonArray("data")) {
                if (person.id.equals(member.getAsJsonObject().get("id").getAsString())) {
                    return member.getAsJsonObject().get("role").getAsInt();
                }
            }
            return 0;
        } catch (java.io.IOException e) {
            // The checked IOException becomes an AssertionError, so role can be called inside
            // Host.await lambdas.
            throw new AssertionError(e);
        }
    }
}
