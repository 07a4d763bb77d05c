/*
 * Drives CommunityInfoActivity against a local members server to check what its join row does for
 * an applicant to a closed group, for a member and for an invitee, reading the person's role back
 * from the server after each step. The server and one organization are made once for the class, so
 * each test registers its own owner and member under new emails. group() creates the group as the
 * owner, open() signs the member in and builds the screen from the group as that member fetched
 * it, and role() asks the server for the member's role.
 */
package com.quaneto.presentation.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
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

/**
 * The join row of a group's info screen: a closed group asks first and leaves a request; a member leaves; an invitee
 * accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMembershipRulesTest {

    /**
     * Shared by all tests of the class and started once in serve().
     */
    private static MembersServer server;

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Red Cross Kisumu\"}");
    }

    /**
     * Creates the group in the organization made by serve(), with the given access type, and
     * answers its id from the server's JSON reply.
     */
    private static String group(Person owner, String name, int accessType) throws Exception {
        String created = Accounts.call(server, owner, "POST", "community", "{\"name\":\"" + name + "\",\"accessType\":"
                + accessType + ",\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Red Cross Kisumu\"}}");
        return JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
    }

    private static CommunityInfoActivity open(String groupId, Person me) throws Exception {
        Accounts.signIn(me);
        // The group is fetched as me, so the Community handed to the screen carries me's view of
        // it.
        Community group = JsonUtils.gson.fromJson(Accounts.call(server, me, "GET", "community/" + groupId, null),
                Community.class);
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(CommunityInfoActivity.class, IntentFactory.communityInfoIntent(
                RuntimeEnvironment.getApplication(), new FeedItem2(group, FeedType.TYPE_COMMUNITY), "Groups"))
                .setup().get();
    }

    private static int role(String groupId, Person me) throws Exception {
        return JsonParser.parseString(Accounts.call(server, me, "GET", "community/" + groupId, null))
                .getAsJsonObject().get("role").getAsInt();
    }

    @Test
    public void joiningAClosedGroupAsksThenLeavesARequestPending() throws Exception {
        Person owner = Accounts.register(server, "cleo@example.org", "Cleo", "Closed");
        // Access type 3 is the value this closed-group case uses.
        String groupId = group(owner, "Disaster response team", 3);
        Person me = Accounts.register(server, "abe@example.org", "Abe", "Applicant");
        CommunityInfoActivity screen = open(groupId, me);
        View join = screen.findViewById(R.id.ll_feed_item_community_join);
        TextView joinText = screen.findViewById(R.id.tv_join);
        // The label shows the join string in capitals once the screen has loaded the group;
        // JoinGroupTest.await runs the main looper in 50 ms steps for up to 20 seconds until then.
        JoinGroupTest.await(() -> screen.getString(R.string.join).toUpperCase().equals(joinText.getText().toString()));

        join.performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Before the dialog is confirmed the server still reports role 0, so the tap alone sent no
        // request.
        assertEquals(0, role(groupId, me));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JoinGroupTest.await(() -> screen.getString(R.string.pending).toUpperCase().equals(joinText.getText().toString()));

        // After confirming, the label reads pending in capitals and the server reports role 5 for
        // the member.
        assertEquals(5, role(groupId, me));
        assertFalse("a pending request cannot be tapped again", join.hasOnClickListeners());
    }

    @Test
    public void aMemberLeavesTheGroupAndTheScreenCloses() throws Exception {
        Person owner = Accounts.register(server, "lea@example.org", "Lea", "Leader");
        String groupId = group(owner, "Youth volunteers", 1);
        Person me = Accounts.register(server, "max@example.org", "Max", "Member");
        // Joins through the server before the screen opens, so the screen starts with the leave
        // label.
        Accounts.call(server, me, "POST", "community/" + groupId + "/members", "{}");
        CommunityInfoActivity screen = open(groupId, me);
        TextView joinText = screen.findViewById(R.id.tv_join);
        JoinGroupTest.await(() -> screen.getString(R.string.leave).toUpperCase().equals(joinText.getText().toString()));

        screen.findViewById(R.id.ll_feed_item_community_join).performClick();
        // Leaving finishes the activity; the wait ends once isFinishing turns true.
        JoinGroupTest.await(screen::isFinishing);

        assertEquals(0, role(groupId, me));
    }

    @Test
    public void anInviteeAcceptsTheInvitationAndBecomesAMember() throws Exception {
        Person owner = Accounts.register(server, "ivy@example.org", "Ivy", "Inviter");
        String groupId = group(owner, "First responders", 2);
        Person me = Accounts.register(server, "ian@example.org", "Ian", "Invitee");
        // The owner invites me by id, which leaves me with role 4 before the screen does anything.
        Accounts.call(server, owner, "POST", "community/" + groupId + "/members/invitation", "{\"userIds\":[\"" + me.id + "\"]}");
        CommunityInfoActivity screen = open(groupId, me);
        View invited = screen.findViewById(R.id.ll_community_invited_details);
        JoinGroupTest.await(() -> invited.getVisibility() == View.VISIBLE);
        assertEquals(4, role(groupId, me));

        screen.findViewById(R.id.group_accept).performClick();
        // Accepting hides the invitation details, and the server then reports role 3.
        JoinGroupTest.await(() -> invited.getVisibility() == View.GONE);

        assertEquals(3, role(groupId, me));
    }
}
