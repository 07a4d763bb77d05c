package com.quaneto.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.about.view.AppAboutActivity;
import com.quaneto.presentation.app.about.view.ContactUsActivity;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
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
 * The drawer's About opens the about screen with the server's about text; its e-mail entry opens
 * a mail app only where one can take it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class AboutTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void drawerAboutShowsTheTextAndMailsOnlyWhereAnAppCan() throws Exception {
        Accounts.signIn(Accounts.register(server, "abe.about@example.org", "Abe", "Reader"));
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Host.await(main, () -> Taps.tap(main.findViewById(R.id.ll_drawer), main.getString(R.string.about)));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AppAboutActivity.class.getName(), opened.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AppAboutActivity.class, opened).setup().get();
        Host.await(about, () -> Host.texts(about).stream().anyMatch(text -> text.contains("brings the members")));
        // One bar, with the screen's title; the text shows once.
        Host.await(about, () -> HubScreens.sized(about, about.getString(R.string.about)));
        assertEquals(about.getString(R.string.about), HubScreens.bar(about).getTitle().toString());
        assertEquals(1, Host.texts(about).stream().filter(text -> text.contains("brings the members")).count());

        // The contact entry lists the e-mail address; with no mail app nothing is started.
        assertTrue(Taps.tap(about.getWindow().getDecorView(), about.getString(R.string.contact_us)));
        // The contact list comes with its own bar and title.
        Host.await(about, () -> {
            androidx.fragment.app.Fragment contact = Host.fragment((androidx.fragment.app.FragmentActivity) about, "ContactUsFragment2");
            android.widget.TextView title = contact == null ? null : HubScreens.find(contact.getView().findViewById(R.id.toolbar), about.getString(R.string.contact_us));
            return title != null && title.getWidth() > 0 && title.getHeight() > 0;
        });
        String email = about.getString(R.string.about_email);
        assertTrue(Taps.tap(about.getWindow().getDecorView(), email));
        assertNull(mailStarted(about));

        // Once a mail app is there, the same tap opens it with the address.
        installMailApp();
        assertTrue(Taps.tap(about.getWindow().getDecorView(), email));
        assertEquals(email, mailStarted(about).getData().getSchemeSpecificPart());
    }

    /**
     * An organisation's Contact us (ContactUsActivity) lists its e-mail address; like the about
     * screen's, the entry opens a mail app only where one can take it.
     */
    @Test
    public void organisationContactUsMailsOnlyWhereAnAppCan() throws Exception {
        String organization = server.addOrganization("{\"name\":\"Red Cross Pretoria\",\"email\":\"help@redcross.example.org\"}");
        Accounts.signIn(Accounts.register(server, "ava.contact@example.org", "Ava", "Reader"));
        Activity contact = Robolectric.buildActivity(ContactUsActivity.class,
                IntentFactory.contactUsIntent(RuntimeEnvironment.getApplication(), organization)).setup().get();
        String email = "help@redcross.example.org";
        Host.await(contact, () -> HubScreens.sized(contact, email));

        // With no mail app, the tap starts nothing.
        assertTrue(Taps.tap(contact.getWindow().getDecorView(), email));
        assertNull(mailStarted(contact));

        installMailApp();
        assertTrue(Taps.tap(contact.getWindow().getDecorView(), email));
        assertEquals(email, mailStarted(contact).getData().getSchemeSpecificPart());
    }

    /** A mail app that takes mailto addresses, as a device with one has. */
    private static void installMailApp() {
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, mail);
    }

    /** The mail Intent the screen started since the last call, or null; other starts are passed over. */
    private static Intent mailStarted(Activity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_SENDTO.equals(intent.getAction())) return intent;
        }
        return null;
    }
}
