package com.quaneto.ui.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.presentation.app.main.SignedIn;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The follow button of an organization: tapping "Following" unfollows; an organization that forbids unfollowing hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class OrganizationFollowRulesTest {

    @BeforeClass
    public static void serve() throws Exception {
        SignedIn.serve();
    }

    private static OrganizationActivity open(String organizationId, String[] me) {
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);
        return Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
    }

    private static boolean follows(String organizationId, String[] me) throws Exception {
        return JsonParser.parseString(SignedIn.call("GET", "organizations/" + organizationId, me[1], null, null))
                .getAsJsonObject().get("follows").getAsBoolean();
    }

    @Test
    public void tappingFollowingUnfollows() throws Exception {
        String organizationId = SignedIn.serve().addOrganization("{\"name\":\"Flying Doctors\",\"apps\":[]}");
        String[] me = SignedIn.register("una@example.org", "Una", "Unfollower");
        SignedIn.call("PUT", "organizations/follow/" + organizationId, me[1], "{}", null);
        OrganizationActivity screen = open(organizationId, me);
        TextView follow = screen.findViewById(R.id.tvFollow);
        com.quaneto.host.Accounts.await(() -> screen.getString(R.string.following).equals(follow.getText().toString()));

        follow.performClick();
        com.quaneto.host.Accounts.await(() -> screen.getString(R.string.follow).equals(follow.getText().toString()));

        assertFalse(follows(organizationId, me));
    }

    @Test
    public void anOrganizationThatForbidsUnfollowingHidesTheButton() throws Exception {
        String organizationId = SignedIn.serve().addOrganization(
                "{\"name\":\"National Blood Service\",\"apps\":[],\"disableUnfollow\":true}");
        String[] me = SignedIn.register("nat@example.org", "Nat", "Member");
        SignedIn.call("PUT", "organizations/follow/" + organizationId, me[1], "{}", null);
        OrganizationActivity screen = open(organizationId, me);
        TextView follow = screen.findViewById(R.id.tvFollow);
        com.quaneto.host.Accounts.await(() -> follow.getTag() != null);

        assertEquals(View.GONE, follow.getVisibility());
        assertTrue(follows(organizationId, me));
    }
}
