/*
 * Runs against a local MembersServer that knows the fr locale: a registered, signed-in person
 * opens the settings screen, taps the language row, and picks French from the dialog that appears.
 * The test then polls the server until the person's locale reads fr, checks that settings started
 * the main screen, and checks that a newly created settings screen uses French resources. The
 * locale is kept in UserSession across the process, so it is cleared after each test.
 */
package com.quaneto.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.session.UserSession;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/** Settings, Language: choosing French switches the app's locale and the member's language on the server. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Started once for the class and shared by its tests.
     */
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Adds fr to the server's locales before any test runs.
        server.addLocale("fr");
    }

    /** The chosen language is kept process-wide (UserSession); later tests start in the default one. */
    @After
    public void forgetLanguage() {
        UserSession.getInstance().saveLocale(null);
    }

    @Test
    public void choosingFrenchSwitchesTheLocale() throws Exception {
        PositionInApplication app = (PositionInApplication) RuntimeEnvironment.getApplication();
        Accounts.Person me = Accounts.register(server, "j5.lea@example.org", "Lea", "Langue");
        Accounts.signIn(me);

        // The settings class is not named here: it is loaded from the component of the intent
        // IntentFactory builds, and that same intent starts it.
        Activity settings = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(IntentFactory.settingsIntent(app).getComponent().getClassName()).asSubclass(Activity.class),
                IntentFactory.settingsIntent(app)).setup().get();
        // Runs pending main-looper work so the screen is ready before the click.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ll_locale).performClick();
        Dialog dialog = null;
        // Polls for up to 20 seconds (20_000_000_000 ns) in 50 ms steps of looper time, since the
        // dialog may only appear after other work finishes.
        for (long end = System.nanoTime() + 20_000_000_000L; dialog == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the language list is shown", dialog);
        android.widget.ListView list = ((AlertDialog) dialog).getListView();
        int french = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // French is matched by the display name Locale gives it in the JVM's default locale,
            // so the list's labels must be written the same way.
            if (list.getItemAtPosition(i).toString().equals(Locale.FRENCH.getDisplayName())) french = i;
        }
        // Clicking through the list's own item-click path, with the row view, position and id,
        // acts as a user's choice does.
        list.performItemClick(list.getChildAt(french), french, list.getItemIdAtPosition(french));
        String serverLocale = null;
        // Same 20-second polling; each pass idles the looper so the app's request can go out, then
        // asks the server again.
        for (long end = System.nanoTime() + 20_000_000_000L; !"fr".equals(serverLocale) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A real GET me/locale as this person; the locale sits in the answer's value field.
            serverLocale = JsonParser.parseString(Accounts.call(server, me, "GET", "me/locale", null))
                    .getAsJsonObject().get("value").getAsString();
        }

        assertEquals("fr", serverLocale);
        // Robolectric only records started intents; the next one must be the main screen.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.quaneto.presentation.app.main.view.MainScreenActivity", next.getComponent().getClassName());
        // Every screen opened from now on runs in French.
        Activity again = Robolectric.buildActivity(settings.getClass(), IntentFactory.settingsIntent(app)).create().get();
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
