/*
 * Opens an emergency alert through the app's deep link registry, as a link would, and checks its
 * details screen against a local members server. post sends alerts straight to the server. open
 * builds the route's intent and launches the details screen, returning once the alert's name
 * shows. count reads the alert's comment count back from the server. A member other than the
 * author comments, reaches the organiser and shares the alert; the author sees edit and delete;
 * and a donation hands over to the card-payment steps kept in PaymentStatusTest.
 */
package com.quaneto.common.app.emergency.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.quaneto.app.BaseApplication;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.PaymentStatusTest;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


/**
 * An emergency alert opened from its link (emergency-alert): its details with the organisation
 * it was reported in, a blank comment ignored and a written one added, the organiser's profile
 * and a message to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class EmergencyDetailsTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void alertShowsTakesACommentAndReachesItsOrganiser() throws Exception {
        String river = server.addOrganization("{\"name\":\"River Rescue\",\"apps\":[]}");
        Person ola = Accounts.register(server, "ola.alert@example.org", "Ola", "Organiser");
        String alertId = post(ola, "{\"type\":2,\"name\":\"Flooding on River Road\",\"description\":\"Avoid the bridge\","
                + "\"organization\":{\"id\":\"" + river + "\",\"name\":\"River Rescue\"}}");
        // A second member signs in, so the alert is seen by someone other than its organiser.
        Accounts.signIn(Accounts.register(server, "max.alert@example.org", "Max", "Member"));

        Activity alert = open(alertId, "Flooding on River Road");
        assertTrue(Host.texts(alert).contains("River Rescue"));
        EditText comment = alert.findViewById(R.id.new_comment_edittext);
        // A comment of a single space is sent. After a second of looper time the server still
        // counts no comments, so blank text is never posted.
        comment.setText(" ");
        alert.findViewById(R.id.send_imagebutton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, count(ola, alertId));
        comment.setText("Roads closed near me too");
        alert.findViewById(R.id.send_imagebutton).performClick();
        // The written comment must be counted on the server first, then appear on the screen.
        Host.await(alert, () -> count(ola, alertId) == 1);
        Host.await(alert, () -> HubScreens.sized(alert, "Roads closed near me too"));

        // The organiser's profile and a message to them.
        shadowOf(Looper.getMainLooper()).idle();
        // The organiser row and the send-message row each start a screen, which is read from the
        // shadow rather than launched.
        alert.findViewById(R.id.ll_feed_item_organizer_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alert).getNextStartedActivity().getComponent().getClassName().endsWith("ProfileDetailsActivity"));
        alert.findViewById(R.id.ll_feed_item_send_message).performClick();
        assertEquals("com.quaneto.ui.activity.ChatActivity", shadowOf(alert).getNextStartedActivity().getComponent().getClassName());

        // Share sends the alert's title and link; Copy link copies the link.
        HubScreens.tapItem(alert, R.id.menu_share);
        // The text handed to the share sheet must include the alert's title.
        assertTrue(Host.shared(alert).contains("Flooding on River Road"));
        HubScreens.tapItem(alert, R.id.menu_copy_link);
        Host.copied(alert);
    }

    @Test
    // a phone's width, the bar's title measured in its font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAuthorReadsTheBarWholeAndCopiesTheLink() throws Exception {
        String sea = server.addOrganization("{\"name\":\"Sea Rescue\",\"apps\":[]}");
        Person ana = Accounts.register(server, "ana.alert@example.org", "Ana", "Author");
        String alertId = post(ana, "{\"type\":2,\"name\":\"Fire at the pier\",\"description\":\"Keep away\","
                + "\"organization\":{\"id\":\"" + sea + "\",\"name\":\"Sea Rescue\"}}");
        // The author signs in this time, so the screen is seen by the alert's own author.
        Accounts.signIn(ana);

        Activity alert = open(alertId, "Fire at the pier");
        // the bar shows its title whole beside its items; Copy link, from the overflow, copies the alert's link
        Host.await(alert, () -> HubScreens.sized(alert, alert.getString(R.string.emergency_alert)));
        // No characters are cut from the first line of the bar's title at 360 dp.
        assertEquals(0, HubScreens.find(HubScreens.bar(alert), alert.getString(R.string.emergency_alert)).getLayout().getEllipsisCount(0));
        HubScreens.tapItem(alert, R.id.menu_copy_link);
        Host.copied(alert);
        // Edit and delete are shown to the author.
        assertTrue(HubScreens.showsItem(alert, R.id.menu_edit) && HubScreens.showsItem(alert, R.id.menu_delete));
    }

    @Test
    public void aDonationToTheAlertIsCheckedOut() throws Exception {
        String lake = server.addOrganization("{\"name\":\"Lake Rescue\",\"apps\":[]}");
        Person oda = Accounts.register(server, "oda.alert@example.org", "Oda", "Organiser");
        // isDonationAllowed set to true is what gives the alert its donate row.
        String alertId = post(oda, "{\"type\":2,\"name\":\"Storm at the lake\",\"description\":\"Boats needed\",\"isDonationAllowed\":true,"
                + "\"organization\":{\"id\":\"" + lake + "\",\"name\":\"Lake Rescue\"}}");
        Accounts.signIn(Accounts.register(server, "dan.alert@example.org", "Dan", "Donor"));

        Activity alert = open(alertId, "Storm at the lake");
        alert.findViewById(R.id.ll_feed_item_donate).performClick();
        // The screen the donate row starts is handed to PaymentStatusTest, which pays 20 by card.
        PaymentStatusTest.paidCardDonation((FragmentActivity) HubScreens.next(alert), "20");
    }

    private static String post(Person author, String json) throws Exception {
        // Returns the id the server gives the newly posted alert.
        return JsonParser.parseString(Accounts.call(server, author, "POST", "emergencies", json)).getAsJsonObject().get("id").getAsString();
    }

    private static int count(Person person, String id) {
        // The IOException is wrapped in an AssertionError, so count needs no throws clause and can
        // be called inside the await conditions.
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "emergencies/" + id, null)).getAsJsonObject()
                    .get("numOfComments").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity open(String id, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkData data = new DeepLinkData();
        // The link data carries the emergency-alert key and the alert's id, which the registry
        // matches to a route.
        data.setData(new JSONObject("{\"emergency-alert\":\"true\",\"id\":\"" + id + "\"}"));
        // The app's network component supplies the deep link registry. The route found for this
        // data builds the intent that the details screen is launched with.
        Intent intent = ((BaseApplication) app).getNetworkComponent().getDeepLinkRegistry().findRoute(data, true).buildIntent(app);
        Activity alert = Robolectric.buildActivity(EmergencyDetailsActivity.class, intent).setup().get();
        Host.await(alert, () -> Host.texts(alert).contains(name));
        return alert;
    }
}
