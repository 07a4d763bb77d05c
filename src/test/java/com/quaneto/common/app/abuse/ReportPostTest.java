/*
 * Tests abuse reporting against a local server: a post reported from its details screen with one
 * of the configured reasons, and a group reported from its info screen's menu. In each test one
 * member creates the item through the API, and another member signs in and reports it in the UI.
 * Each test ends by reading the item back from the server as the reporter and checking
 * isAbuseReportedByUser. The server and its configuration are shared by both tests, so each test
 * registers its own members.
 */
package com.quaneto.common.app.abuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.quaneto.common.app.post.view.PostDetailsActivity;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.community.CommunityInfoActivity;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A member reports a post from its details screen (opened from the feed in FeedPostTest) with one
 * of the configuration's abuse reasons: POST abuse/base-item/{id}; another reports a group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ReportPostTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Two abuse options, so the report screen is expected to show two radio buttons.
        server.setConfiguration("{\"contactSupportOptions\":[],\"chatBotsMetadata\":[],\"abuseOptions\":["
                + "{\"option\":\"SPAM\",\"name\":\"Spam\"},{\"option\":\"HARASSMENT\",\"name\":\"Harassment\"}]}");
    }

    @Test
    public void memberReportsAPostWithAReason() throws Exception {
        Accounts.Person author = Accounts.register(server, "j42.pam@example.org", "Pam", "Poster");
        // The post is created through the API by another member; only its id is kept, to open and
        // later re-read it.
        String post = JsonParser.parseString(Accounts.call(server, author, "POST", "posts",
                "{\"type\":10,\"description\":\"Buy cheap watches\"}")).getAsJsonObject().get("id").getAsString();
        Accounts.Person me = Accounts.register(server, "j42.ray@example.org", "Ray", "Reader");
        Accounts.signIn(me);
        Robolectric.buildActivity(MainScreenActivity.class, IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The details screen is opened straight from an Intent built for the post id.
        FragmentActivity details = Robolectric.buildActivity(PostDetailsActivity.class,
                IntentFactory.postDetailsIntent(RuntimeEnvironment.getApplication(), new PostExtras(post, AppsListMode.DEFAULT))).setup().get();
        // Waiting for the description ensures the post has loaded before its menu is used.
        Host.await(details, () -> Host.texts(details).contains("Buy cheap watches"));
        HubScreens.tapItem(details, R.id.menu_report_abuse);
        // The report screen is only recorded as started, so the test builds it from this Intent.
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(AbuseReportActivity.class.getName(), open.getComponent().getClassName());

        Activity report = Robolectric.buildActivity(AbuseReportActivity.class, open).setup().get();
        RadioGroup reasons = report.findViewById(R.id.rg_options);
        assertEquals(2, reasons.getChildCount());
        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        report.findViewById(R.id.btn_send_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The activity finishes once the report is done; RESULT_OK is then checked.
        Host.await(report, report::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // Read as the reporter, since the flag describes the member who is asking.
        assertTrue(JsonParser.parseString(Accounts.call(server, me, "GET", "posts/" + post, null)).getAsJsonObject()
                .get("isAbuseReportedByUser").getAsBoolean());
    }

    /** Another member opens a group from the hub's Groups list and reports it from its menu: POST abuse/community/{id}. */
    @Test
    public void memberReportsAGroup() throws Exception {
        // An organization with the GROUPS app, so the hub offers a Groups list.
        String organization = server.addOrganization("{\"name\":\"Red Cross Kisii\",\"apps\":[{\"app\":\"GROUPS\"}]}");
        Accounts.Person owner = Accounts.register(server, "j42.gus@example.org", "Gus", "Grouper");
        // The group is created by another member; only its id is kept, for the final check.
        String group = JsonParser.parseString(Accounts.call(server, owner, "POST", "community",
                "{\"name\":\"Watch sellers\",\"accessType\":1}")).getAsJsonObject().get("id").getAsString();
        Accounts.Person me = Accounts.register(server, "j42.rae@example.org", "Rae", "Reader");
        Accounts.signIn(me);

        Activity groups = HubScreens.openFeature(server, me, organization, new GroupsFlow(false));
        // Waits until the group's row is laid out before tapping it.
        Host.await(groups, () -> HubScreens.sized(groups, "Watch sellers"));
        HubScreens.tapRow(groups, "Watch sellers");
        // Returns the activity started by the tap, which must be the group's info screen.
        Activity info = HubScreens.leave(groups);
        assertEquals(CommunityInfoActivity.class, info.getClass());
        HubScreens.tapItem(info, R.id.menu_report_abuse);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The report_sent text shows that the report finished in the UI before the server is
        // queried.
        Host.await(info, () -> Host.texts(info).contains(info.getString(R.string.report_sent)));

        assertTrue(JsonParser.parseString(Accounts.call(server, me, "GET", "community/" + group, null)).getAsJsonObject()
                .get("isAbuseReportedByUser").getAsBoolean());
    }
}
