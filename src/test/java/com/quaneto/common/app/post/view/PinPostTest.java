package com.quaneto.common.app.post.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.community.CommunityDetailsActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A group's owner opens a post from the group's screen: its menu offers pin, which pins the post
 * for the group, and then unpin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class PinPostTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void ownerPinsAndUnpinsAGroupPost() throws Exception {
        Person gia = Accounts.register(server, "gia.pin@example.org", "Gia", "Owner");
        String groupId = JsonParser.parseString(Accounts.call(server, gia, "POST", "community",
                "{\"name\":\"Night shift\",\"description\":\"Volunteers at night\",\"accessType\":1}"))
                .getAsJsonObject().get("id").getAsString();
        String postId = JsonParser.parseString(Accounts.call(server, gia, "POST", "posts",
                "{\"type\":10,\"description\":\"Shift plan for May\",\"communityId\":\"" + groupId + "\"}"))
                .getAsJsonObject().get("id").getAsString();
        Accounts.signIn(gia);

        Activity group = Robolectric.buildActivity(CommunityDetailsActivity.class,
                IntentFactory.communityDetailsByIdIntent(RuntimeEnvironment.getApplication(), groupId)).setup().get();
        View rows = group.findViewById(R.id.feed_list);
        Host.await(group, () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 720, 1280);
            return rows.findViewById(R.id.list_item_description_post) != null;
        });
        rows.findViewById(R.id.list_item_description_post).performClick();
        Intent open = shadowOf(group).getNextStartedActivity();
        while (!open.getComponent().getClassName().endsWith("PostDetailsActivity")) open = shadowOf(group).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(PostDetailsActivity.class, open).setup().get();
        Host.await(details, () -> Host.texts(details).contains("Shift plan for May"));

        assertTrue(menu(details).findItem(R.id.menu_pin).isVisible());
        shadowOf(details).clickMenuItem(R.id.menu_pin);
        Host.await(details, () -> pinned(gia, postId)
                && details.getString(R.string.menu_un_pin).equals(menu(details).findItem(R.id.menu_pin).getTitle().toString()));
        shadowOf(details).clickMenuItem(R.id.menu_pin);
        Host.await(details, () -> !pinned(gia, postId));
        assertFalse(pinned(gia, postId));
    }

    private static Menu menu(Activity details) {
        Menu menu = new MenuBuilder(details);
        details.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        details.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    private static boolean pinned(Person person, String postId) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "posts/" + postId, null))
                    .getAsJsonObject().get("isPinned").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
