package com.quaneto.presentation.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A member opens a public group's info (IntentFactory.communityInfoIntent) and joins it. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupTest {

    private static MembersServer server;

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Red Cross Kisumu\"}");
    }

    @Test
    public void joiningAGroupMakesTheUserAMember() throws Exception {
        Person owner = Accounts.register(server, "otto@example.org", "Otto", "Owner");
        String created = Accounts.call(server, owner, "POST", "community", "{\"name\":\"Blood donors Kisumu\",\"description\":\"Monthly drives\",\"accessType\":1,"
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Red Cross Kisumu\"}}");
        String groupId = JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
        Person me = Accounts.register(server, "jo@example.org", "Jo", "Joiner");
        Accounts.signIn(me);

        // the item as the group lists hand it on: built from the community
        Community group = JsonUtils.gson.fromJson(Accounts.call(server, me, "GET", "community/" + groupId, null),
                Community.class);
        FeedItem2 item = new FeedItem2(group, FeedType.TYPE_COMMUNITY);
        CommunityInfoActivity screen = Robolectric.buildActivity(CommunityInfoActivity.class,
                IntentFactory.communityInfoIntent(RuntimeEnvironment.getApplication(), item, "Groups")).setup().get();
        View join = screen.findViewById(R.id.ll_feed_item_community_join);
        TextView joinText = screen.findViewById(R.id.tv_join);
        await(() -> join.getVisibility() == View.VISIBLE
                && screen.getString(R.string.join).toUpperCase().equals(joinText.getText().toString()));

        join.performClick();
        await(() -> join.getVisibility() == View.GONE);

        assertEquals(3, JsonParser.parseString(Accounts.call(server, me, "GET", "community/" + groupId, null))
                .getAsJsonObject().get("role").getAsInt());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunityDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(groupId, opened.getStringExtra("com.sarcs.members.EXTRA_COMMUNITY_ID"));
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
