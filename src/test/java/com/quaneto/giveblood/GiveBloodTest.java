package com.quaneto.giveblood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.quaneto.flow.GiveBloodFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.about.view.ContactUsActivity;
import com.quaneto.presentation.app.profile.view.ProfileDetailsActivity;
import com.quaneto.ui.activity.GiveBloodDetailsActivity;
import com.quaneto.ui.activity.giveblood.GiveBloodDonorActivity;
import com.quaneto.ui.activity.giveblood.GiveBloodIntroductionActivity;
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
 * A member opens the give-blood link (DeepLinkTest reaches GiveBloodIntroductionActivity from the
 * link's data, with the intent the link handler builds): "Give blood" loads their donor record
 * (GET donors/me) and asks whether they can donate; "Yes" opens the registration, where the chosen
 * blood group is saved (PUT donors/me). Saving without a blood group asks for one. Another member
 * may report a blood drive from the hub's Give blood list, and reach its organizer and its contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class GiveBloodTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void aDonorRegistersTheirBloodGroup() throws Exception {
        Person donor = Accounts.register(server, "faith.b@example.org", "Faith", "Nyambura");
        Accounts.signIn(donor);
        Activity registration = registration();

        registration.findViewById(R.id.blood_o).performClick();
        shadowOf(registration).clickMenuItem(R.id.menu_apply);
        Host.await(registration, () -> donorRecord(donor).contains("bloodGroup"));
        assertEquals(1, JsonParser.parseString(donorRecord(donor)).getAsJsonObject().get("status").getAsInt());
        // the thanks screen's Share sends the give-blood link
        Host.await(registration, () -> Host.fragment((FragmentActivity) registration, "GiveBloodThankYouFragment") != null);
        HubScreens.tapItem(registration, R.id.menu_share);
        Host.shared(registration);
    }

    /** The introduction in registration mode (after "not now"): a member's Register button opens the donor question. */
    @Test
    public void aMembersRegisterButtonOpensTheDonorQuestion() throws Exception {
        Accounts.signIn(Accounts.register(server, "rehema.b@example.org", "Rehema", "Achieng"));
        Activity intro = Robolectric.buildActivity(GiveBloodIntroductionActivity.class,
                IntentFactory.giveBloodIntroductionIntent(RuntimeEnvironment.getApplication(), false, true)).setup().get();
        View register = intro.findViewById(R.id.btn_give_blood);
        assertTrue(register.isShown() && register.getWidth() > 0 && register.getHeight() > 0);
        assertTrue(Taps.tap(register, intro.getString(R.string.register)));
        Host.await(intro, () -> {
            for (Intent next; (next = shadowOf(intro).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(GiveBloodDonorActivity.class.getName())) return true;
            }
            return false;
        });
    }

    @Test
    public void savingWithoutABloodGroupAsksForOne() throws Exception {
        Person donor = Accounts.register(server, "brian.b@example.org", "Brian", "Kiptoo");
        Accounts.signIn(donor);
        Activity registration = registration();

        shadowOf(registration).clickMenuItem(R.id.menu_apply);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(registration).contains(registration.getString(R.string.blood_group_select_message)));
        assertTrue(!donorRecord(donor).contains("bloodGroup"));
    }

    /** Hub GIVE_BLOOD (the explore list of blood drives), a drive's row: its details' menu offers another member Report abuse (sent as ReportPostTest sends one); its rows open the organizer's profile and the organisation's contacts. */
    @Test
    // a phone's width, the bar's title measured in its font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherMemberMayReportABloodDrive() throws Exception {
        String organization = server.addOrganization("{\"name\":\"Blood Bank Kenya\",\"apps\":[{\"app\":\"GIVE_BLOOD\"}]}");
        String owner = Accounts.register(server, "j29.olga@example.org", "Olga", "Organiser").id;
        server.addItem("{\"type\":4,\"name\":\"Drive at the mall\",\"author\":{\"id\":\"" + owner
                + "\"},\"postAsOrganization\":true,\"organization\":{\"id\":\"" + organization + "\"}}");
        Person me = Accounts.register(server, "j29.rae@example.org", "Rae", "Reader");
        Accounts.signIn(me);

        Activity drives = HubScreens.openFeature(server, me, organization, new GiveBloodFlow(false));
        Host.await(drives, () -> HubScreens.sized(drives, "Drive at the mall"));
        HubScreens.tapRow(drives, "Drive at the mall");
        Activity details = HubScreens.leave(drives);
        assertEquals(GiveBloodDetailsActivity.class, details.getClass());
        // the bar shows its title whole beside its items; Copy link, from the overflow, copies the drive's link
        Host.await(details, () -> HubScreens.sized(details, "Drive at the mall"));
        assertEquals(0, HubScreens.find(HubScreens.bar(details), details.getString(R.string.give_blood)).getLayout().getEllipsisCount(0));
        HubScreens.tapItem(details, R.id.menu_copy_link);
        Host.copied(details);
        assertTrue(HubScreens.showsItem(details, R.id.menu_report_abuse));
        // the page reads from the drive's name down; Organizer profile and Contact us open their screens
        assertTrue(details.findViewById(R.id.tv_name).getTop() < details.findViewById(R.id.ll_feed_item_contact_us).getTop());
        View page = details.getWindow().getDecorView();
        assertTrue(Taps.tap(page, details.getString(R.string.organizer_profile)));
        assertTrue(Host.started(details, ProfileDetailsActivity.class.getName()));
        assertTrue(Taps.tap(page, details.getString(R.string.contact_us)));
        Intent contact = shadowOf(details).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(organization, contact.getStringExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID"));
    }

    /** Hub GIVE_BLOOD, a drive's row, as the drive's author: Delete in its details' menu asks first, in one question; confirmed, the server no longer holds the drive and the details close. */
    @Test
    public void theAuthorDeletesTheirBloodDrive() throws Exception {
        String organization = server.addOrganization("{\"name\":\"Blood Bank Uganda\",\"apps\":[{\"app\":\"GIVE_BLOOD\"}]}");
        Person owner = Accounts.register(server, "j29.dan@example.org", "Dan", "Organiser");
        String drive = server.addItem("{\"type\":4,\"name\":\"Drive at the school\",\"author\":{\"id\":\"" + owner.id
                + "\"},\"postAsOrganization\":true,\"organization\":{\"id\":\"" + organization + "\"}}");
        Accounts.signIn(owner);

        Activity drives = HubScreens.openFeature(server, owner, organization, new GiveBloodFlow(false));
        Host.await(drives, () -> HubScreens.sized(drives, "Drive at the school"));
        HubScreens.tapRow(drives, "Drive at the school");
        Activity details = HubScreens.leave(drives);
        Host.await(details, () -> HubScreens.sized(details, "Drive at the school"));
        HubScreens.tapItem(details, R.id.menu_delete);
        Host.await(details, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the confirmation asks one question
        assertEquals("Do you want to Delete?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        Button confirm = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        confirm.performClick();
        Host.await(details, details::isFinishing);
        // the server answers 404 for the drive
        assertThrows(java.io.IOException.class, () -> Accounts.call(server, owner, "GET", "give-blood/" + drive, null));
    }

    /** From the link's introduction through "Give blood" and "Yes" to the registration form. */
    private static Activity registration() {
        Activity intro = Robolectric.buildActivity(GiveBloodIntroductionActivity.class,
                IntentFactory.giveBloodIntroductionIntent(RuntimeEnvironment.getApplication(), false, false)).setup().get();
        intro.findViewById(R.id.btn_give_blood).performClick();
        Intent[] donorIntent = new Intent[1];
        Host.await(intro, () -> {
            for (Intent next; (next = shadowOf(intro).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(GiveBloodDonorActivity.class.getName())) donorIntent[0] = next;
            }
            return donorIntent[0] != null;
        });
        Activity question = Robolectric.buildActivity(GiveBloodDonorActivity.class, donorIntent[0]).setup().get();
        question.findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(question.findViewById(R.id.blood_o));
        return question;
    }

    private static String donorRecord(Person donor) {
        try {
            return Accounts.call(server, donor, "GET", "donors/me", null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
