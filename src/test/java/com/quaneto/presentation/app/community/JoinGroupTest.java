package com.quaneto.presentation.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.presentation.app.main.SignedIn;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A member opens a public group's info (IntentFactory.communityInfoIntent) and joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class JoinGroupTest {

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        organizationId = SignedIn.serve().addOrganization("{\"name\":\"Red Cross Kisumu\"}");
    }

    @Test
    public void joiningAGroupMakesTheUserAMember() throws Exception {
        String[] owner = SignedIn.register("otto@example.org", "Otto", "Owner");
        String created = SignedIn.call("POST", "community", owner[1],
                "{\"name\":\"Blood donors Kisumu\",\"description\":\"Monthly drives\",\"accessType\":1,"
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Red Cross Kisumu\"}}", null);
        String groupId = JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
        String[] me = SignedIn.register("jo@example.org", "Jo", "Joiner");
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);

        // the item as the group lists hand it on: built from the community
        Community group = JsonUtils.gson.fromJson(SignedIn.call("GET", "community/" + groupId, me[1], null, null),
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

        assertEquals(3, JsonParser.parseString(SignedIn.call("GET", "community/" + groupId, me[1], null, null))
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
