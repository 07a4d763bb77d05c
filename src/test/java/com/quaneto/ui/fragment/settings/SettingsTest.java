/*
 * Robolectric tests that run the app's settings screens against a local members server, which is
 * started once per class and kept in a static field. Each test registers its own member on that
 * server, signs in and builds the activities by hand. The first test reaches Settings through the
 * main screen's drawer and turns a switch off, then polls the server until the change shows there.
 * It then signs out and checks that the old access token is refused and that the app lands on the
 * connect choice. The second test uses a member registered by phone and checks that e-mail alerts
 * need a valid address first.
 */
package com.quaneto.ui.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.account.AccountController;
import com.quaneto.app.BaseApplication;
import com.quaneto.authentication.AuthenticationManagerActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.SettingsActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Drawer, Settings: the notification switches are saved on the server; sign-out ends at the connect screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class SettingsTest {

    // Shared by both tests, which register members under different e-mails or phones on it.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    /** On a short screen (320 x 470 dp) the page scrolls down to Sign out. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void switchesAreSavedAndSignOutEndsAtTheConnectScreen() throws Exception {
        Accounts.Person me = Accounts.register(server, "j7.sam@example.org", "Sam", "Settings");
        Accounts.signIn(me);
        FragmentActivity settings = openSettingsFromTheDrawer();
        SwitchCompat notifications = settings.findViewById(R.id.switch_settings_notifications);
        // The tap below is expected to turn notifications off, so the switch must first show on.
        // Host.await polls until then.
        Host.await(settings, notifications::isChecked);
        // the missing phone's row says only the member sees it; the e-mail's row, which has the address, shows no such line
        assertTrue(HubScreens.sized(settings, settings.getString(R.string.only_your_will_see_this_s, settings.getString(R.string.phone))));
        assertFalse(settings.findViewById(R.id.account_details_email_subtitle_2_tv).isShown());
        // nothing to verify on the missing phone
        assertFalse(settings.findViewById(R.id.account_details_phone_verify_action).isShown());
        // Each pair is a switch id and the string its row must show. The search runs over the
        // switch's parent, so the title has to sit in that same parent view.
        int[][] rows = {{R.id.switch_disturb, R.string.privacy}, {R.id.switch_settings_notifications, R.string.notifications},
                {R.id.switch_settings_emails_notifications, R.string.notifications_emails_title},
                {R.id.switch_settings_emergency_notifications, R.string.control_emergency_notifications}};
        for (int[] row : rows) {
            assertTrue(Host.texts((View) settings.findViewById(row[0]).getParent()).contains(settings.getString(row[1])));
        }

        assertTrue(Taps.tap(settings.getWindow().getDecorView(), settings.getString(R.string.notifications)));
        // The switch reaches the server after the tap, not during it, so the server's profile is
        // polled until showAllNotifications reads false.
        Host.await(settings, () -> !me(me).get("showAllNotifications").getAsBoolean());

        // The token the app holds now. It is checked here (200) and again after sign-out (401),
        // which shows that signing out revoked it on the server and did not only forget it
        // locally.
        String appToken = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().accountStore().getToken();
        assertEquals(200, status(appToken, "me"));
        // The result is asserted, so the test fails if the page cannot scroll to the Sign out row.
        assertTrue(HubScreens.scrolledTo(settings.findViewById(R.id.settings_sign_out)));
        assertTrue(Taps.tap(settings.getWindow().getDecorView(), settings.getString(R.string.sign_out)));
        // Running the main looper's pending work lets the confirm dialog exist before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric only records the started activity, so the test waits for that record and
        // then builds the authentication activity itself.
        Host.await(settings, () -> Host.started(settings, AuthenticationManagerActivity.class.getName()));
        assertNull(AccountController.getInstance().getAccount(settings));
        assertEquals(401, status(appToken, "me"));
        FragmentActivity auth = Robolectric.buildActivity(AuthenticationManagerActivity.class,
                AuthenticationManagerActivity.createIntent(settings)).setup().get();
        // Skipping the introduction is what brings up the connect choice checked next.
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Host.fragment(auth, "ChooseConnectFragment"));
    }

    /** A member without an e-mail who turns on e-mail alerts is asked for one; a mistyped one is refused. */
    @Test
    public void emailAlertsWithoutAnEmailAskForOne() throws Exception {
        // The member is registered by phone with country code 254 and no e-mail, which is the case
        // this test needs.
        Accounts.signIn(Accounts.registerByPhone(server, "254", "712000777", "Pat", "Phone"));
        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                IntentFactory.settingsIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The "add your email" prompt shows that the settings have loaded for the e-mail-less
        // account. The edit field belongs only to the dialog, so it is absent from the activity.
        Host.await(settings, () -> Host.texts(settings).contains(settings.getString(R.string.add_your_email_address)));
        assertNull(settings.findViewById(R.id.et_edit_title));

        settings.findViewById(R.id.settings_emails_notifications_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.et_edit_title));
        ((EditText) dialog.findViewById(R.id.et_edit_title)).setText("pat.example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(settings).contains(settings.getString(R.string.please_enter_a_valid_email)));
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_settings_emails_notifications)).isChecked());
    }

    /** The status the server answers a GET with that access token. */
    private static int status(String accessToken, String path) throws IOException {
        // The client trusts the local server's TLS through its own socket factory and trust
        // manager. try-with-resources closes the response once its code is read.
        OkHttpClient client = new OkHttpClient.Builder().sslSocketFactory(server.sslSocketFactory(), server.trustManager()).build();
        try (Response response = client.newCall(new Request.Builder().url(server.getBaseUrl() + path)
                .header("Authorization", "Bearer " + accessToken).build()).execute()) {
            return response.code();
        }
    }

    private static JsonObject me(Accounts.Person person) {
        try {
            // The IOException is wrapped unchecked so that this can be called inside the lambda
            // given to Host.await.
            return JsonParser.parseString(Accounts.call(server, person, "GET", "me", null)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The main screen, then the drawer's Settings row. */
    private static FragmentActivity openSettingsFromTheDrawer() {
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The drawer's rows appear after the activity is set up, so the test waits for a row whose
        // text is exactly "Settings". The row is then looked up again because the lambda keeps no
        // result.
        Host.await(main, () -> row(main.findViewById(R.id.ll_drawer), "Settings") != null);
        View row = row(main.findViewById(R.id.ll_drawer), "Settings");
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.await(main, () -> Host.started(main, SettingsActivity.class.getName()));
        // The Settings activity is built from a new settings intent, not from the intent the
        // drawer started.
        return Robolectric.buildActivity(SettingsActivity.class, IntentFactory.settingsIntent(main)).setup().get();
    }

    /** The clickable row that shows the text. */
    private static View row(View view, String text) {
        // A depth-first search in child order, where the first TextView with exactly this text
        // wins. For example, a "Settings" label inside a clickable LinearLayout gives that
        // LinearLayout, because the loop climbs parents until one has a click listener.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // The search returns null when no view in this subtree shows the text. The caller above
        // then keeps waiting.
        return null;
    }
}
