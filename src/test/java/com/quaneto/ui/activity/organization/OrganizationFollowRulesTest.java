/*
 * Checks the follow control of OrganizationActivity against what the server records. Each test
 * creates an organisation and a person, and makes the follow through PUT organizations/follow/{id}
 * before the screen opens. It then compares the control with the follows flag from GET. The server
 * starts once and is shared, so each test registers its own address.
 */
package com.quaneto.ui.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The follow button of an organization: tapping "Following" unfollows; an organization that forbids unfollowing hides it. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationFollowRulesTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    /**
     * Signs in first so the Activity loads as this person; setup takes it through create, start
     * and resume.
     */
    private static OrganizationActivity open(String organizationId, Person me) {
        Accounts.signIn(me);
        return Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
    }

    private static boolean follows(String organizationId, Person me) throws Exception {
        return JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null))
                .getAsJsonObject().get("follows").getAsBoolean();
    }

    @Test
    public void tappingFollowingUnfollows() throws Exception {
        String organizationId = server.addOrganization("{\"name\":\"Flying Doctors\",\"apps\":[]}");
        Person me = Accounts.register(server, "una@example.org", "Una", "Unfollower");
        // Following on the server before the screen opens makes it start in the Following state.
        Accounts.call(server, me, "PUT", "organizations/follow/" + organizationId, "{}");
        OrganizationActivity screen = open(organizationId, me);
        TextView follow = screen.findViewById(R.id.tvFollow);
        // The label matches the server only after the organisation loads, so it is polled rather
        // than read at once.
        com.quaneto.host.Accounts.await(() -> screen.getString(R.string.following).equals(follow.getText().toString()));

        follow.performClick();
        // The label turns back to Follow only after the unfollow call returns.
        com.quaneto.host.Accounts.await(() -> screen.getString(R.string.follow).equals(follow.getText().toString()));

        // The server must drop the follow as well, not just the label.
        assertFalse(follows(organizationId, me));
    }

    @Test
    public void anOrganizationThatForbidsUnfollowingHidesTheButton() throws Exception {
        // disableUnfollow set to true is the organisation setting this test expects to hide the
        // button.
        String organizationId = server.addOrganization(
                "{\"name\":\"National Blood Service\",\"apps\":[],\"disableUnfollow\":true}");
        Person me = Accounts.register(server, "nat@example.org", "Nat", "Member");
        Accounts.call(server, me, "PUT", "organizations/follow/" + organizationId, "{}");
        OrganizationActivity screen = open(organizationId, me);
        TextView follow = screen.findViewById(R.id.tvFollow);
        // A hidden button has no label worth waiting for, so a non-null tag is used as the sign
        // that loading finished.
        com.quaneto.host.Accounts.await(() -> follow.getTag() != null);

        assertEquals(View.GONE, follow.getVisibility());
        // The follow made before the screen opened is still in place.
        assertTrue(follows(organizationId, me));
    }
}
