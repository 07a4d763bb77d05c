/*
 * Drives the Settings screen in Robolectric against a local members server to add a login e-mail
 * for an account registered by phone. typeEmail is shared by both tests: it signs the member in,
 * opens the e-mail row, types the address, presses Next, confirms the dialog and returns the live
 * activity. The success test then waits for the verification-code fragment and enters the code the
 * server recorded for that address. It dismisses the confirmation dialog and checks the result
 * both through the server API and in the refreshed subtitle. The refusal test checks the field
 * error and that the server recorded no code.
 */
package com.quaneto.authentication.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.common.view.components.CTextInputLayout;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.SettingsActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Settings (reached from the drawer in SettingsTest), account details: a member who signed up by
 * phone adds a login e-mail and verifies it with the code the server mails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class AddLoginEmailTest {

    // Started once for the whole class and shared by both tests, so each test registers its own
    // phone number to keep its account apart.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void memberAddsAndVerifiesALoginEmail() throws Exception {
        // typeEmail waits for the "add" prompt on the e-mail row, which this phone-registered
        // account is expected to show.
        Accounts.Person me = Accounts.registerByPhone(server, "254", "712000661", "Pia", "Phone");
        FragmentActivity settings = typeEmail(me, "pia@example.org");
        // The code field lives in this fragment, so the test polls until a fragment with that tag
        // is attached before typing.
        Host.await(settings, () -> Host.fragment(settings, "VerificationCodeFragment") != null);
        ((EditText) settings.findViewById(R.id.et_enter_code)).setText(server.getSentCode("pia@example.org"));
        // Built from the same format string and address as the app, so the match follows the app's
        // own wording.
        String verified = settings.getString(R.string.you_will_now_be_able_to_sign_in_s, "pia@example.org");
        // Waits for the exact message as well as a dialog, because the dialog confirmed inside
        // typeEmail may still be the latest one.
        Host.await(settings, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && verified.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the screen can return to account details.
        shadowOf(Looper.getMainLooper()).idle();

        // Reading the profile from the server shows that the change reached it, not only the UI.
        JsonObject profile = JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject();
        assertEquals("pia@example.org", profile.get("email").getAsString());
        assertTrue(profile.getAsJsonObject("login").getAsJsonObject("email").get("isVerified").getAsBoolean());
        // Polls with a null check because the subtitle view may not exist yet while the details
        // are reloaded.
        Host.await(settings, () -> settings.findViewById(R.id.account_details_email_subtitle_tv) != null && "pia@example.org"
                .equals(((TextView) settings.findViewById(R.id.account_details_email_subtitle_tv)).getText().toString()));
    }

    @Test
    public void mistypedEmailIsRefused() throws Exception {
        Accounts.Person me = Accounts.registerByPhone(server, "254", "712000662", "Pio", "Phone");
        // The address has no @, so the app should refuse it before any code is sent.
        FragmentActivity settings = typeEmail(me, "pio.example.org");
        CTextInputLayout field = settings.findViewById(R.id.add_edit_verify_til_email);
        // getError returns a CharSequence, and String.valueOf turns a null error into "null" so
        // the assertion fails instead of throwing.
        assertEquals(settings.getString(R.string.invalid_email), String.valueOf(field.getError()));
        // A null code shows that the server never mailed this address.
        assertNull(server.getSentCode("pio.example.org"));
    }

    /** Settings, the e-mail row ("Add your e-mail"), the address typed and confirmed. */
    private static FragmentActivity typeEmail(Accounts.Person me, String email) throws Exception {
        // The account must be signed in before the activity is built, so that Settings shows its
        // details.
        Accounts.signIn(me);
        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                IntentFactory.settingsIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The expected row text is composed the same way the app composes it: add_your_s filled
        // with the e-mail label.
        String addEmail = settings.getString(R.string.add_your_s, settings.getString(R.string.email));
        // Waiting for this text ensures the account details have loaded before the row is clicked.
        Host.await(settings, () -> Host.texts(settings).contains(addEmail));
        settings.findViewById(R.id.account_details_email_cell).performClick();
        // Idle after each click so that posted fragment transactions and dialogs are actually run.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) settings.findViewById(R.id.add_edit_verify_edt_email)).setText(email);
        settings.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dialog that appears after Next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }
}
