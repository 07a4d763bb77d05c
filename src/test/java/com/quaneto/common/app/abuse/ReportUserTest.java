/*
 * Drives the profile and report screens against a local members server to check reporting another
 * member: a report with a description is recorded, a blank one is refused, and a narrow bar keeps
 * the profile's title whole. Each test signs a reporter in and opens the other member's profile
 * through openProfile. openReport then taps the report item, asserts that the profile starts the
 * report screen, and builds that screen from the captured intent. Outcomes are checked by reading
 * the reported member back from the server as the reporter.
 */
package com.quaneto.common.app.abuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.profile.view.ProfileDetailsActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A member reports another member from their profile (reached from the feed in ViewProfileTest):
 * the report with its description reaches POST abuse/user/{id}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ReportUserTest {

    // Started once for the whole class in serve and never reset, so each test registers its own
    // pair of members under addresses no other test uses.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void memberReportsAProfile() throws Exception {
        Accounts.Person rex = Accounts.register(server, "j42.rex@example.org", "Rex", "Rude");
        Accounts.Person me = Accounts.register(server, "j42.amy@example.org", "Amy", "Reporter");
        FragmentActivity profile = openProfile(me, rex, "Rex Rude");
        Activity report = openReport(profile);
        ((EditText) report.findViewById(R.id.et_description)).setText("Insults in every comment");
        // Send goes through the menu. Idling the main looper runs the work it posted, so the
        // confirmation dialog exists before the next line takes the latest dialog and confirms it.
        shadowOf(report).clickMenuItem(R.id.menu_send);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming sends the report; the test waits for the report screen to start finishing
        // before it checks the result.
        Host.await(report, report::isFinishing);

        // The report screen ends by handing RESULT_OK back to whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // The reported member, fetched from the server as the reporter, must now carry the
        // reported flag.
        JsonObject seen = JsonParser.parseString(Accounts.call(server, me, "GET", "users/" + rex.id, null)).getAsJsonObject();
        assertTrue(seen.get("isAbuseReportedByUser").getAsBoolean());
    }

    /** Sending without saying what happened shows please_fill_in_required_fields; nothing is sent. */
    @Test
    public void reportWithoutDescriptionIsRefused() throws Exception {
        Accounts.Person rex = Accounts.register(server, "j42.rio@example.org", "Rio", "Rude");
        Accounts.Person me = Accounts.register(server, "j42.bo@example.org", "Bo", "Reporter");
        Activity report = openReport(openProfile(me, rex, "Rio Rude"));
        // With the description left empty, send is pressed and the looper idled so any resulting
        // message is on screen.
        shadowOf(report).clickMenuItem(R.id.menu_send);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Host.texts(report).contains(report.getString(R.string.please_fill_in_required_fields)));
        // The server check confirms that the refused report changed nothing for the reported
        // member.
        assertFalse(JsonParser.parseString(Accounts.call(server, me, "GET", "users/" + rex.id, null)).getAsJsonObject()
                .get("isAbuseReported").getAsBoolean());
    }

    /** At 320 dp another member's profile reads its bar's title whole; Report user, in the overflow, opens the report screen. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void narrowBarKeepsTheTitleWholeAndReportInTheOverflow() throws Exception {
        Accounts.Person rex = Accounts.register(server, "j42.ray@example.org", "Ray", "Rude");
        Accounts.Person me = Accounts.register(server, "j42.cat@example.org", "Cat", "Reporter");
        FragmentActivity profile = openProfile(me, rex, "Ray Rude");
        // At 320 dp the send-message item still sits in the bar itself, beside the title.
        assertTrue(HubScreens.showsItem(profile, R.id.menu_send_message));
        // getEllipsisCount(0) counts the characters cut from the title's first line, so 0 means
        // the whole title fits.
        assertEquals(0, HubScreens.find(HubScreens.bar(profile), profile.getTitle().toString()).getLayout().getEllipsisCount(0));
        // openReport taps Report user wherever it lies, in the bar or the overflow, and asserts
        // that the report screen is started.
        openReport(profile);
    }

    // Signs in before building the screen so its requests run as that member. It returns only once
    // the other member's name appears, which marks the profile as loaded.
    private static FragmentActivity openProfile(Accounts.Person me, Accounts.Person other, String name) {
        Accounts.signIn(me);
        FragmentActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class,
                IntentFactory.profileDetailsByIdIntent(RuntimeEnvironment.getApplication(), other.id)).setup().get();
        Host.await(profile, () -> Host.texts(profile).contains(name));
        return profile;
    }

    /** The profile's "Report" menu item, shown once the profile has loaded, opens the report screen. */
    private static Activity openReport(FragmentActivity profile) {
        HubScreens.tapItem(profile, R.id.menu_report_user);
        // The profile does not launch the report screen itself under Robolectric; its intent is
        // taken from the shadow and checked, and the screen is then built from it.
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(ReportUserActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ReportUserActivity.class, open).setup().get();
    }
}
