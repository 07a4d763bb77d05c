package com.quaneto.ui.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A member opens an organization (IntentFactory.organizationIntent) and follows it. */
@RunWith(RobolectricTestRunner.class)
public class FollowOrganizationTest {

    private static MembersServer server;

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization(
                "{\"name\":\"Kenya Red Cross\",\"shortName\":\"KRCS\",\"about\":\"Humanitarian aid\",\"apps\":[]}");
    }

    @Test
    public void followingAnOrganizationShowsItFollowed() throws Exception {
        Person me = Accounts.register(server, "fay@example.org", "Fay", "Follower");
        Accounts.signIn(me);

        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
        TextView follow = screen.findViewById(R.id.tvFollow);
        await(() -> follow.getTag() != null && follow.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.follow), follow.getText().toString());

        follow.performClick();
        await(() -> screen.getString(R.string.following).equals(follow.getText().toString()));

        assertTrue(JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null))
                .getAsJsonObject().get("follows").getAsBoolean());
    }

    /** Runs the main looper until the condition holds, at most 20 s (the app's requests run on its io threads). */
    static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
