package com.quaneto.common.app.group.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.enums.FeedType;
import com.quaneto.presentation.app.community.CommunityInfoActivity;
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

/**
 * A member creates a group on the group form (the groups list's "create a group"); the new group
 * opens, and its info screen shows the organization the server files it under.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        server.addOrganization("{\"name\":\"Lakeside Rescue\",\"apps\":[{\"app\":\"GROUPS\"}]}");
    }

    @Test
    public void savingTheFormCreatesTheGroup() throws Exception {
        Accounts.Person me = Accounts.register(server, "j36.gia@example.org", "Gia", "Founder");
        Accounts.signIn(me);
        Activity form = Robolectric.buildActivity(EditCommunityActivity.class,
                IntentFactory.editCommunityIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) form.findViewById(R.id.et_edit_title)).setText("Night swimmers");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        Host.await(form, () -> Host.started(form, "com.quaneto.presentation.app.community.CommunityDetailsActivity"));

        JsonObject created = JsonParser.parseString(Accounts.call(server, me, "GET", "users/" + me.id + "/communities", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Night swimmers", created.get("name").getAsString());
        Community group = JsonUtils.gson.fromJson(created, Community.class);
        Activity info = Robolectric.buildActivity(CommunityInfoActivity.class, IntentFactory.communityInfoIntent(
                RuntimeEnvironment.getApplication(), new FeedItem2(group, FeedType.TYPE_COMMUNITY), "Groups")).setup().get();
        Host.await(info, () -> Host.texts(info).contains("Night swimmers"));
        assertTrue(Host.texts(info).toString(), Host.texts(info).contains("Lakeside Rescue"));
    }

    @Test
    public void anEmptyNameIsNotSent() throws Exception {
        Accounts.Person me = Accounts.register(server, "j36.ned@example.org", "Ned", "Noname");
        Accounts.signIn(me);
        Activity form = Robolectric.buildActivity(EditCommunityActivity.class,
                IntentFactory.editCommunityIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) form.findViewById(R.id.et_edit_title)).setText("  ");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        String message = form.getString(R.string.name_cannot_be_empty);
        Host.await(form, () -> Host.texts(form).contains(message));
        assertEquals(0, JsonParser.parseString(Accounts.call(server, me, "GET", "users/" + me.id + "/communities", null))
                .getAsJsonObject().get("count").getAsInt());
    }
}
