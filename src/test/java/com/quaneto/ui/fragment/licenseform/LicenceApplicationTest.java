/*
 * Robolectric tests of the licence feature, run against a local members server with one
 * staff-owned organization and its Supporter fan plan, all created once in serve(). The form
 * helper signs the member in, opens the main screen so the profile gets cached, then walks from
 * the hub through the plan's details to its form. Each test drives the form, the hub or the
 * payment screens, and checks the enrollment's server status through licence. The status moves
 * from PENDING to APPROVED (by a staff call) to ACTIVE (after payment), or to DECLINED. Several
 * tests reuse the shared organization and its plan, each with its own newly registered member.
 */
package com.quaneto.ui.fragment.licenseform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.flow.LicenseFlow;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.BraintreeActivityWrapper;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.PaymentStatusTest;
import com.quaneto.ui.view.AvatarImageWidget;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * A member applies for a fan licence from the organization's hub (plans, plan details,
 * the form with a photo from the gallery), the staff approve it, the member pays by card and the
 * hub shows the active licence with its expiry. A date of birth in the future is refused first.
 * A pro plan's form shows a picked contract in place of its "Add attachments" prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class LicenceApplicationTest {

    private static MembersServer server;
    // Owner of the shared organization, so the staff's enrollment calls can approve or decline
    // licences.
    private static Accounts.Person staff;
    // The shared organization with the LICENSE app; licence always reads enrollments from this
    // one.
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        staff = Accounts.register(server, "j45.sid@example.org", "Sid", "Staff");
        organizationId = server.addOrganization("{\"name\":\"Football Club\",\"ownerId\":\"" + staff.id
                + "\",\"apps\":[{\"app\":\"LICENSE\"}]}");
        // The fan plan named Supporter, opened by name from the form helper.
        server.addMembershipPlan("{\"name\":\"Supporter\",\"organizationId\":\"" + organizationId
                + "\",\"type\":\"LICENSE\",\"planType\":\"FAN\",\"price\":30,\"benefits\":[\"Home match tickets\"]}");
    }

    @Test
    public void appliedApprovedPaidAndActive() throws Exception {
        Accounts.Person me = Accounts.register(server, "j45.fay@example.org", "Fay", "Fan");
        // Registers the member and navigates to the Supporter plan's form.
        FragmentActivity form = form(me, organizationId, "Supporter");

        pickPhoto(form);
        // the fan plan's form shows its fields, and none of another plan's
        assertTrue(form.findViewById(R.id.tilEmail).isShown() && form.findViewById(R.id.tilEmail).getHeight() > 0);
        // The fan form hides the blood group and ID number fields.
        assertFalse(form.findViewById(R.id.tvBloodGroup).isShown() || form.findViewById(R.id.tvIDNumber).isShown());
        // the date of birth picker shows its label, the phone its one boxed field
        assertTrue(HubScreens.sized(form, form.getString(R.string.date_of_birth))
                && form.findViewById(R.id.etPhoneNumber) == ((TextInputLayout) form.findViewById(R.id.tilPhone)).getEditText());
        Calendar later = Calendar.getInstance();
        later.add(Calendar.YEAR, 1);
        // A date of birth one year ahead, which the form must refuse.
        pickDateOfBirth(form, later);
        // the bar holds just Apply, which the form handles
        assertEquals(1, shadowOf(form).getOptionsMenu().size());
        shadowOf(form).clickMenuItem(R.id.menu_apply);
        // Runs the posted main-looper work so that the validation message is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(form).toString(), Host.texts(form).contains(form.getString(R.string.please_select_valid_date_of_birth)));
        // null means no enrollment was created on the server.
        assertEquals(null, licence(me));

        Calendar born = Calendar.getInstance();
        born.set(1990, Calendar.MAY, 4);
        // Calendar month constants are zero-based, as updateDate in pickDateOfBirth expects.
        pickDateOfBirth(form, born);
        assertTrue(form.findViewById(R.id.etNationality) == ((TextInputLayout) form.findViewById(R.id.tilNationality)).getEditText());
        ((EditText) form.findViewById(R.id.etNationality)).setText("South African");
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("821234567");
        shadowOf(form).clickMenuItem(R.id.menu_apply);
        // The form finishes after a successful submit.
        Host.await(form, form::isFinishing);
        // A successful submit leaves the enrollment pending on the server.
        assertEquals("PENDING", licence(me).get("status").getAsString());
        Activity pending = HubScreens.openFeature(server, me, organizationId, new LicenseFlow(false));
        // A pending application offers Edit form on the hub.
        Host.await(pending, () -> Host.texts(pending).contains(pending.getString(R.string.edit_form)));

        // The staff approve the enrollment, which lets the member pay.
        Accounts.call(server, staff, "PUT", "organizations/" + organizationId + "/enrollments/" + me.id,
                "{\"type\":\"LICENSE\",\"status\":\"APPROVED\"}");
        Activity approved = HubScreens.openFeature(server, me, organizationId, new LicenseFlow(false));
        Host.await(approved, () -> approved.findViewById(R.id.btnPurchase) != null);
        approved.findViewById(R.id.btnPurchase).performClick();
        Activity payment = HubScreens.next(approved);
        BraintreePaymentActivity.answerForTest(new PaymentStatusTest.Card("Visa"));
        payment.findViewById(R.id.btnConfirmPayment).performClick();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        // Assigns inside the condition; each poll takes the next started-for-result intent and
        // skips those not aimed at PaymentStatusActivity.
        Host.await(payment, () -> (opened[0] = shadowOf(payment).getNextStartedActivityForResult()) != null
                && opened[0].intent.getComponent().getClassName().equals(PaymentStatusActivity.class.getName()));
        // The status screen starts the card form for a result.
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, opened[0].intent).setup().get();
        ShadowActivity.IntentForResult card = shadowOf(status).getNextStartedActivityForResult();
        // Only created, because its result code and intent are set by then; they are handed back
        // to the status screen as if the card form had returned.
        Activity cardForm = Robolectric.buildActivity(BraintreeActivityWrapper.class, card.intent).create().get();
        shadowOf(status).receiveResult(card.intent, shadowOf(cardForm).getResultCode(), shadowOf(cardForm).getResultIntent());
        Host.await(status, () -> Host.texts(status).contains(status.getString(R.string.payment_completed)));
        // Completing the payment makes the licence active on the server.
        assertEquals("ACTIVE", licence(me).get("status").getAsString());

        Activity active = HubScreens.openFeature(server, me, organizationId, new LicenseFlow(false));
        // Parsed into the app's own model, so the expected expiry text is formatted the way the
        // hub formats it.
        MembershipCard licence = JsonUtils.gson.fromJson(licence(me), MembershipCard.class);
        Host.await(active, () -> Host.texts(active).contains(DateFormatUtils.formatDotDate(active, licence.getExpiration())));
        // a tap on the card opens the plan's details, with nothing to select
        assertTrue(Taps.tap(active.getWindow().getDecorView(), DateFormatUtils.formatDotDate(active, licence.getExpiration())));
        Activity details = HubScreens.leave(active);
        Host.await(details, () -> HubScreens.sized(details, "Home match tickets"));
        // An active licence's plan details offer no select button.
        assertFalse(details.findViewById(R.id.btnSelectPlan).isShown());
    }

    @Test
    public void aPickedContractTakesThePlaceOfAddAttachments() throws Exception {
        // A separate organization with a pro plan, so the shared fan plan is left alone.
        String club = server.addOrganization("{\"name\":\"City Club\",\"apps\":[{\"app\":\"LICENSE\"}]}");
        server.addMembershipPlan("{\"name\":\"Contract player\",\"organizationId\":\"" + club
                + "\",\"type\":\"LICENSE\",\"planType\":\"PRO\",\"price\":90,\"benefits\":[\"League matches\"]}");
        FragmentActivity form = form(Accounts.register(server, "j45.pia@example.org", "Pia", "Pro"), club, "Contract player");
        // The pro form asks for an ID or passport photo, which the fan form does not.
        assertTrue(HubScreens.sized(form, form.getString(R.string.national_id_or_passport_photo)));
        View contract = form.findViewById(R.id.llAttachmentWidget);
        String add = form.getString(R.string.add_attachments);
        assertTrue(HubScreens.sized(form, add) && Taps.tap(contract, add));
        // The attachment picker is started for a result; its intent is replayed below.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        FeedItem2 picked = new FeedItem2();
        picked.setAttachments(new Attachment[]{new Attachment("", "contract.pdf", MimeType.PDF)});
        // The result carries a FeedItem2 holding one PDF attachment named contract.pdf.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA", picked));
        shadowOf(Looper.getMainLooper()).idle();
        // The message lists the widget's texts if the assertion fails.
        assertTrue(Host.texts(contract).toString(), HubScreens.sized(form, "contract.pdf") && !Host.texts(contract).contains(add));
    }

    /** The form starts from the member's profile, a date of birth before 1970 included. */
    @Test
    public void aDateOfBirthBefore1970ComesFromTheProfile() throws Exception {
        Accounts.Person me = Accounts.register(server, "j45.ola@example.org", "Ola", "Elder");
        // Sets the profile's date of birth to noon UTC on 10 March 1965.
        Accounts.call(server, me, "PUT", "me", "{\"dob\":\"1965-03-10T12:00:00.000Z\"}");
        FragmentActivity form = form(me, organizationId, "Supporter");
        // Converts the instant to local time in the default zone before formatting. Noon UTC keeps
        // the same day in any zone within 12 hours: for example, at UTC-5 it is 07:00 on 10 March.
        String born = DateFormatUtils.formatDate(form,
                new LocalDateTime(new DateTime("1965-03-10T12:00:00.000Z"), DateTimeZone.getDefault()).toDate());
        // The form fragment must be attached before its date field is read.
        Host.await(form, () -> Host.fragment(form, "LicenseFormFragment") != null);
        assertEquals(born, ((TitleView) form.findViewById(R.id.tvDateOfBirth)).getText().toString());
    }

    /** The photo asks for the camera first; once the member allows it, the photo pick goes on. */
    @Test
    public void allowingTheCameraGoesOnToThePhotoPick() throws Exception {
        FragmentActivity form = form(Accounts.register(server, "j45.cam@example.org", "Cam", "Camera"), organizationId, "Supporter");
        form.findViewById(R.id.avatarImageWidget).performClick();
        // The photo tap asks for a permission first; the request is read back from the shadow.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // Grants the permission on the application, then delivers the granted result to the
        // activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant, the dialog offering Attach photo must be shown.
        assertTrue(Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.attach_photo)));
    }

    /** The member closes the photo while it uploads (held, as on a slow network): once the upload ends, the photo stays closed. */
    @Test
    public void aPhotoClosedWhileItUploadsStaysClosed() throws Exception {
        FragmentActivity form = form(Accounts.register(server, "j45.cle@example.org", "Cle", "Closer"), organizationId, "Supporter");
        AvatarImageWidget photo = form.findViewById(R.id.avatarImageWidget);
        View close = photo.findViewById(R.id.imageCloseAvatar);
        // The upload request waits until this latch is counted down.
        CountDownLatch slow = new CountDownLatch(1);
        List<String> replies = new ArrayList<>();
        // The handler for the OkHttp logger holds any log line that matches the upload request,
        // until the latch opens.
        Handler holding = Host.held("^--> POST \\S*/photos/upload\\S*$", slow);
        // Collects the status code from each logged upload response.
        Handler answered = Host.asked("^<-- (\\d+) .*/photos/upload", replies);
        try {
            Host.attachPhoto(form, photo, "cle.png");
            Host.await(form, close::isShown);
            close.performClick();
            // The photo is closed before the upload is released.
            slow.countDown();
            // both of OkHttp's logs have the answer; the app takes it in on the main looper
            Host.await(form, () -> replies.size() == 2);
            // Gives the network thread time to post its result before the looper is drained.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Counting down again is harmless once the latch is at zero. Both handlers are removed
            // from the shared OkHttp logger so that they neither hold nor record requests in later
            // tests.
            slow.countDown();
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(holding);
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(answered);
        }
        // Both response log lines report 200.
        assertEquals("[200, 200]", replies.toString());
        // Even though the upload succeeded, the closed photo has no close button shown and no
        // attachment.
        assertFalse(close.isShown());
        assertEquals(null, photo.getAttachment());
    }

    /** A declined licence's Resubmit first asks, in one question, whether to resubmit. */
    @Test
    public void aDeclinedLicenceAsksBeforeResubmitting() throws Exception {
        Accounts.Person me = Accounts.register(server, "j45.dee@example.org", "Dee", "Declined");
        // applied as the form posts it (appliedApprovedPaidAndActive goes through the form), then declined
        Accounts.call(server, me, "POST", "organizations/" + organizationId + "/join/enroll", "{\"type\":\"LICENSE\",\"formData\":{\"firstName\":\"Dee\"}}");
        Accounts.call(server, staff, "PUT", "organizations/" + organizationId + "/enrollments/" + me.id,
                "{\"type\":\"LICENSE\",\"status\":\"DECLINED\",\"declineReason\":\"The photo is blurred\"}");
        Accounts.signIn(me);
        Activity declined = HubScreens.openFeature(server, me, organizationId, new LicenseFlow(false));
        Host.await(declined, () -> HubScreens.sized(declined, "The photo is blurred"));
        // Taps the resubmit text wherever it is on the screen.
        assertTrue(Taps.tap(declined.getWindow().getDecorView(), declined.getString(R.string.resubmit_your_request)));
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog carries the question in its standard message view.
        assertEquals("Do you want to resubmit your request?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Signed in, from the organization's hub through the named plan's details to its form. */
    private static FragmentActivity form(Accounts.Person me, String organization, String plan) throws Exception {
        Accounts.signIn(me);
        // the main screen caches the member's profile, which the form starts from
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits until the main screen has cached the profile, because the form fills its fields
        // from it.
        Host.await(main, () -> UserProfileCache.getInstance(main).getUserProfile() != null);

        Activity plans = HubScreens.openFeature(server, me, organization, new LicenseFlow(false));
        Host.await(plans, () -> Host.texts(plans).contains(plan));
        // Opens the named plan's row, then its details, whose select button leads to the form.
        HubScreens.tapRow(plans, plan);
        Activity details = HubScreens.next(plans);
        details.findViewById(R.id.btnSelectPlan).performClick();
        return (FragmentActivity) HubScreens.next(details);
    }

    /** Taps the photo, "Attach photo", and the gallery hands back a picture. */
    private static void pickPhoto(FragmentActivity form) throws Exception {
        // Attaches a picture to the photo widget, then waits for the form fragment and the
        // widget's attachment.
        Host.attachPhoto(form, form.findViewById(R.id.avatarImageWidget), "fay.png");
        Host.await(form, () -> Host.fragment(form, "LicenseFormFragment") != null
                && ((com.quaneto.ui.view.AvatarImageWidget) form.findViewById(R.id.avatarImageWidget)).getAttachment() != null);
    }

    private static void pickDateOfBirth(Activity form, Calendar date) {
        // The date field opens a DatePickerDialog, which is the latest dialog.
        form.findViewById(R.id.tvDateOfBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets year, zero-based month and day from the Calendar, confirms, then drains the looper
        // so the form takes the date.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The member's licence as the organization shows it to them, or null. */
    private static JsonObject licence(Accounts.Person me) throws Exception {
        // Reads the shared organization as this member sees it.
        JsonObject organization = JsonParser.parseString(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null)).getAsJsonObject();
        if (!organization.has("enrollments")) return null;
        // Returns the first enrollment of type LICENSE, and null if there is no enrollments array
        // or no such entry.
        for (com.google.gson.JsonElement card : organization.getAsJsonArray("enrollments")) {
            if ("LICENSE".equals(card.getAsJsonObject().get("type").getAsString())) return card.getAsJsonObject();
        }
        return null;
    }
}
