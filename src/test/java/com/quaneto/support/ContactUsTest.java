/*
 * Opens ContactUsActivity directly, with nobody signed in, against a local server. The test fills
 * in mail, description and phone, sends with an e-mail that has no @ and waits for the
 * invalid-e-mail message. It then corrects only the e-mail, sends again, waits for the thanks
 * fragment and checks the e-mail and text of the newest letter stored by the server.
 */
package com.quaneto.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Contact us, opened from the connect screen's menu before signing in (ContactUsActivity, POST support/register). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ContactUsTest {

    // Started once for the class.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    /** A bad e-mail is refused; with a good one the letter goes out and the thanks screen shows. */
    @Test
    public void contactUsRefusesABadEmailThenSends() throws Exception {
        FragmentActivity contact = Robolectric.buildActivity(ContactUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class)).setup().get();
        // The mail field's hint is the email string resource.
        assertEquals(contact.getString(R.string.email), ((EditText) contact.findViewById(R.id.et_mail)).getHint().toString());
        ((EditText) contact.findViewById(R.id.et_mail)).setText("hal.at.example.org");
        ((EditText) contact.findViewById(R.id.et_description)).setText("How do I become a member?");
        ((EditText) contact.findViewById(R.id.etPhoneNumber)).setText("712345678");
        // The first send uses "hal.at.example.org", which has no @ sign.
        shadowOf(contact).clickMenuItem(R.id.menu_send);
        // Waits until the invalid-email message is among the screen's texts.
        Host.await(contact, () -> Host.texts(contact).contains(contact.getString(R.string.invalid_email)));

        ((EditText) contact.findViewById(R.id.et_mail)).setText("hal@example.org");
        // The second send keeps the description and phone and changes only the e-mail.
        shadowOf(contact).clickMenuItem(R.id.menu_send);
        // Waits until a fragment named ThanksForContactingUsFragment is found.
        Host.await(contact, () -> Host.fragment(contact, "ThanksForContactingUsFragment") != null);
        JsonArray letters = JsonParser.parseString(server.supportLetters()).getAsJsonArray();
        // The newest letter is the one this send stored.
        JsonObject letter = letters.get(letters.size() - 1).getAsJsonObject();
        assertEquals("hal@example.org", letter.get("email").getAsString());
        // The phone number is not checked in the letter.
        assertEquals("How do I become a member?", letter.get("text").getAsString());
    }
}
