/*
 * Sets up a local server whose configuration lists two contact reasons, signs in a new person and
 * opens the main screen. The test opens the drawer, taps Contact support, and builds the
 * ContactSupportActivity from the recorded intent. It waits until the reason spinner holds both
 * reasons, sends a letter with no reason and waits for the required-fields message, then picks the
 * first reason and sends again. It ends when the thanks fragment shows and the server's newest
 * letter carries the chosen reason and the text.
 */
package com.quaneto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.ContactSupportActivity;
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
 * The drawer's Contact support: the reasons come from the configuration; sending without a reason
 * asks for the required fields; a reason and a letter reach the server and end on the thanks screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ContactSupportTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The reasons come in this order, so spinner position 0 is PAYMENTS, which the last checks
        // expect; chat bots and abuse options are empty lists.
        server.setConfiguration("{\"contactSupportOptions\":[{\"option\":\"PAYMENTS\",\"name\":\"Payments\"},"
                + "{\"option\":\"ACCOUNT\",\"name\":\"My account\"}],\"chatBotsMetadata\":[],\"abuseOptions\":[]}");
    }

    @Test
    public void letterWithReasonEndsOnThanksScreen() throws Exception {
        // The person is registered and signed in before the main screen opens, so it opens for
        // them.
        Accounts.signIn(Accounts.register(server, "cas.support@example.org", "Cas", "Writer"));
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The tap is retried under Host.await until Taps.tap finds the Contact support text in the
        // drawer and reports success.
        Host.await(main, () -> Taps.tap(main.findViewById(R.id.ll_drawer), main.getString(R.string.contact_support)));
        // Robolectric does not start the next activity itself; its intent is read here and built
        // by hand below.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactSupportActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity support = Robolectric.buildActivity(ContactSupportActivity.class, opened).setup().get();
        Spinner reasons = support.findViewById(R.id.spinner_reasons);
        // A count of 2 means both configured reasons have reached the spinner's adapter.
        Host.await(support, () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2);

        // Sent with no reason chosen: the screen asks for the required fields.
        ((EditText) support.findViewById(R.id.et_letter)).setText("My card payment was taken twice");
        // The first send has text but no chosen reason.
        shadowOf(support).clickMenuItem(R.id.menu_send);
        // Waits until the required-fields message is among the screen's texts.
        Host.await(support, () -> Host.texts(support).contains(support.getString(R.string.please_fill_in_required_fields)));

        // Position 0 is PAYMENTS, the first configured reason.
        reasons.setSelection(0);
        // the bar holds just Send, which the screen handles
        assertEquals(1, shadowOf(support).getOptionsMenu().size());
        HubScreens.tapItem(support, R.id.menu_send);
        // Waits until a fragment named ThanksForContactingFragment is found.
        Host.await(support, () -> Host.fragment(support, "ThanksForContactingFragment") != null);
        assertTrue(Host.texts(support).contains(support.getString(R.string.thanks_for_contacting_us)));
        JsonArray letters = JsonParser.parseString(server.supportLetters()).getAsJsonArray();
        // The newest letter is the one this send stored.
        JsonObject letter = letters.get(letters.size() - 1).getAsJsonObject();
        assertEquals("PAYMENTS", letter.get("reason").getAsString());
        assertEquals("My card payment was taken twice", letter.get("text").getAsString());
    }
}
