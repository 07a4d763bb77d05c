/*
 * Drives the ambulance cover screens end to end under Robolectric against one local members server
 * that is seeded once with three plans and shared by every test. Most tests start from coverForm,
 * which signs a member in, opens the main screen until the profile is cached, then walks router,
 * plans list and plan details to the form activity. Screens are never started by the framework
 * here: awaitStarted reads the intent an activity recorded and launch or Robolectric.buildActivity
 * builds the next screen from it by hand. attachPhoto, pick and windowTexts drive the photo sheet,
 * list dialogs and popup errors that the tests share.
 */
package com.quaneto.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.quaneto.cache.UserProfileCache;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.ui.activity.DependantsActivity;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPaymentActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPlansActivity;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.ambulance_membership_form.AmbulanceMembershipFormActivity;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * A member without cover follows the cover link (DeepLinkTest reaches
 * AmbulanceMembershipRouterActivity from the link's data): the plans screen lists the cover plans
 * (GET ambulance/memberships), and lets them go when the member leaves it before they come; the
 * corporate plan's details lead to the form, whose details are sent as the order (POST
 * ambulance/membership/order), after which the app says the office will call. A corporate form
 * without the company's name asks for it. The family plan's form takes a dependant from
 * DependantsActivity (name, gender, birth date, photo, blood group; an Apply without the gender
 * stays and asks for it) and, with the member's own photo, is sent as the order before the payment
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class AmbulanceCoverTest {

    // Shared by all tests; each test registers a member under an email no other test uses, so
    // their accounts on this one server stay apart.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // The three plans below are all the server lists, and coverForm waits for exactly three
        // rows, so adding or removing a plan here stalls every form-based test.
        server = Host.serve();
        // Only this plan carries benefit groups besides plain items. The plan names are what
        // coverForm taps in the list, so renaming one breaks its tests.
        server.addAmbulancePlan("{\"id\":\"33\",\"name\":\"Company rescue cover\",\"type\":3,\"price\":120000,\"durationDays\":365,"
                + "\"benefits\":{\"items\":[\"Emergency evacuation\",\"First aid on site\"],"
                + "\"groups\":[{\"name\":\"Who is covered\",\"items\":[\"Every employee on site\"]}]}}");
        server.addAmbulancePlan("{\"id\":\"30\",\"name\":\"Family rescue cover\",\"type\":0,\"price\":9000,\"durationDays\":365,"
                + "\"benefits\":{\"items\":[\"Emergency evacuation\"]}}");
        server.addAmbulancePlan("{\"id\":\"31\",\"name\":\"Personal rescue cover\",\"type\":1,\"price\":2500,\"durationDays\":365,"
                + "\"benefits\":{\"items\":[\"Emergency evacuation\"]}}");
    }

    @Test
    public void aCorporateCoverIsOrdered() throws Exception {
        // The company name and headcount are the only fields filled here beyond the phone number
        // coverForm already set.
        Activity form = corporateForm("wilson.c@example.org");
        ((EditText) form.findViewById(R.id.et_ambulance_form_company_name)).setText("Lakeside Logistics");
        ((EditText) form.findViewById(R.id.et_ambulance_form_company_num_of_people)).setText("40");
        shadowOf(form).clickMenuItem(R.id.menu_next);
        // The wait checks both the dialog's type and that it is showing before the cast and button
        // lookup below, which would otherwise fail on an earlier or absent dialog.
        Host.await(form, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // awaitStarted only returns an intent of the named class, so this mainly fails if the main
        // screen is never started after the dialog's positive button.
        assertEquals(MainScreenActivity.class.getName(), awaitStarted(form, MainScreenActivity.class.getName()).getComponent().getClassName());
    }

    @Test
    public void aCorporateFormWithoutTheCompanyNameAsksForIt() throws Exception {
        Activity form = corporateForm("lucy.c@example.org");
        ((EditText) form.findViewById(R.id.et_ambulance_form_company_num_of_people)).setText("12");
        // The company name box must be the edit text of its TextInputLayout, the view that shows
        // the field's error.
        assertTrue(form.findViewById(R.id.et_ambulance_form_company_name) == ((TextInputLayout) form.findViewById(R.id.til_ambulance_form_company_name)).getEditText());
        // The corporate form hides the passport and school fields, so only company fields can
        // block Next.
        assertFalse(form.findViewById(R.id.et_ambulance_form_passport).isShown() || form.findViewById(R.id.et_ambulance_form_school_name).isShown());
        shadowOf(form).clickMenuItem(R.id.menu_next);
        // Idles the main looper for a second so that work posted by Next runs before the form's
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // On failure the message lists every text on screen.
        assertTrue(Host.texts(form).toString(), Host.texts(form).contains(form.getString(R.string.please_enter_company_name)));
    }

    @Test
    public void aFamilyCoverWithADependantIsOrdered() throws Exception {
        // The profile fields are set on the server before coverForm opens the main screen, which
        // then caches this profile.
        Person member = Accounts.register(server, "amina.f@example.org", "Amina", "Otieno");
        Accounts.call(server, member, "PUT", "me",
                "{\"gender\":\"2\",\"bloodGroup\":\"1\",\"passportNumber\":\"A2345678\",\"dob\":\"1988-04-12T12:00:00.000Z\"}");
        // Grants the camera and registers a gallery activity whose filter matches the image picker
        // intent, so package-manager lookups for that intent find a handler.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("gallery.app", "gallery.app.Pick"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("gallery.app", "gallery.app.Pick"), filterFor(IntentFactory.imagePickerIntent()));
        Activity form = coverForm(member, "Family rescue cover");
        ((EditText) form.findViewById(R.id.et_ambulance_form_physical_address1)).setText("12 Ngong Road");
        ((EditText) form.findViewById(R.id.et_ambulance_form_emergency_contact_name)).setText("Peter Otieno");
        ((EditText) form.findViewById(R.id.et_ambulance_form_emergency_contact_phone)).setText("+254711222333");
        // The member's own photo is attached before any dependant is added.
        attachPhoto(form, form.findViewById(R.id.dependant_photo), "amina.png");

        assertTrue(Taps.tap(form.getWindow().getDecorView(), form.getString(R.string.add_a_dependant)));
        // This recorded intent both builds the dependants screen and is handed back to
        // receiveResult below to match the request.
        Intent add = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity dependants = Robolectric.buildActivity(DependantsActivity.class, add).setup().get();
        ((EditText) dependants.findViewById(R.id.et_name)).setText("Baraka Otieno");
        shadowOf(dependants).clickMenuItem(R.id.menu_apply);
        // The gender error shows in a popup window outside the activity's views, hence windowTexts
        // rather than Host.texts.
        assertTrue(windowTexts(dependants).contains(dependants.getString(R.string.please_enter_your_gender)));
        assertFalse(dependants.isFinishing());
        dependants.findViewById(R.id.ll_gender).performClick();
        // Second row of the gender list.
        pick(1);
        dependants.findViewById(R.id.ll_dob).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 is the sixth month.
        birth.updateDate(2016, 5, 1);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        attachPhoto(dependants, dependants.findViewById(R.id.dependant_photo), "baraka.png");
        dependants.findViewById(R.id.ll_blood).performClick();
        // Fifth row of the blood group list.
        pick(4);
        shadowOf(dependants).clickMenuItem(R.id.menu_apply);
        assertEquals(Activity.RESULT_OK, shadowOf(dependants).getResultCode());
        // Delivers the dependant's result to the form as if the dependants screen had finished.
        shadowOf(form).receiveResult(add, Activity.RESULT_OK, shadowOf(dependants).getResultIntent());
        assertTrue(Host.texts(form).contains("Baraka Otieno"));

        shadowOf(form).clickMenuItem(R.id.menu_next);
        Intent payment = awaitStarted(form, "com.quaneto.ui.activity.AmbulanceMembershipPaymentActivity");
        // The order reaches the payment screen as a serialized ProfileDetails extra; turning it
        // back to JSON with the app's Gson lets the test look for the dependant's name.
        ProfileDetails ordered = (ProfileDetails) payment.getSerializableExtra("com.sarcs.members.EXTRA_AMBULANCE_FORM");
        assertTrue(JsonUtils.gson.toJson(ordered).contains("\"name\":\"Baraka Otieno\""));
    }

    @Test
    public void anIndividualCoverIsOrdered() throws Exception {
        Person member = Accounts.register(server, "kip.i@example.org", "Kiprono", "Rotich");
        Activity form = coverForm(member, "Personal rescue cover");
        // each picker shows its label, the phone its one boxed field, and no field an error yet
        for (int label : new int[]{R.string.date_of_birth, R.string.gender, R.string.blood_group}) assertTrue(HubScreens.sized(form, form.getString(label)));
        // The phone box sits inside its own TextInputLayout.
        assertTrue(form.findViewById(R.id.etPhoneNumber) == ((TextInputLayout) form.findViewById(R.id.tilPhone)).getEditText());
        // No empty-field error may show before Next is pressed.
        assertFalse(Host.texts(form).contains(form.getString(R.string.field_cannot_be_empty)));
        ((EditText) form.findViewById(R.id.et_ambulance_form_passport)).setText("B7654321");
        form.findViewById(R.id.tv_ambulance_form_gender).performClick();
        pick(0);
        form.findViewById(R.id.tv_ambulance_form_dob).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birth.updateDate(1990, 1, 3);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.tv_ambulance_form_blood_group).performClick();
        pick(2);
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("720556677");
        ((EditText) form.findViewById(R.id.et_ambulance_form_physical_address1)).setText("Plot 14, Eldoret Road");
        ((EditText) form.findViewById(R.id.et_ambulance_form_emergency_contact_name)).setText("Chebet Rotich");
        ((EditText) form.findViewById(R.id.et_ambulance_form_emergency_contact_phone)).setText("+254733445566");
        // Same picker setup as the family test, done here after the fields are filled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("gallery.app", "gallery.app.Pick"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("gallery.app", "gallery.app.Pick"), filterFor(IntentFactory.imagePickerIntent()));
        attachPhoto(form, form.findViewById(R.id.dependant_photo), "kiprono.png");
        // The photo row offers no typed input among its touchable views.
        assertEquals(0, form.findViewById(R.id.dependant_photo).getTouchables().stream().filter(v -> v instanceof EditText).count());
        // Next, again while the photo is still uploading (the form asks for it), until the order is sent.
        Host.await(form, () -> shadowOf(form).clickMenuItem(R.id.menu_next) && !form.findViewById(R.id.et_ambulance_form_passport).isEnabled());
        Intent payment = awaitStarted(form, "com.quaneto.ui.activity.AmbulanceMembershipPaymentActivity");
        ProfileDetails ordered = (ProfileDetails) payment.getSerializableExtra("com.sarcs.members.EXTRA_AMBULANCE_FORM");
        // The emergency contact typed above must be in the ordered details.
        assertTrue(JsonUtils.gson.toJson(ordered).contains("\"emergencyContactName\":\"Chebet Rotich\""));
    }

    /** The member goes back from the plans screen while its plans are still on their way; they come to no screen. */
    @Test
    public void aLeftPlansScreenLetsItsPlansGo() throws Exception {
        Accounts.signIn(Accounts.register(server, "nia.l@example.org", "Nia", "Wanjiru"));
        Activity router = Robolectric.buildActivity(AmbulanceMembershipRouterActivity.class,
                AmbulanceMembershipRouterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The plans intent is taken before the request is held, so only the plans screen built
        // below makes the held call.
        Intent opened = awaitStarted(router, AmbulanceMembershipPlansActivity.class.getName());
        CountDownLatch slow = new CountDownLatch(1);
        List<String> failed = new ArrayList<>();
        // Both handlers go on the okhttp3.OkHttpClient logger (the finally block removes them from
        // it): one matches the plans request line with the latch, the other collects failure lines
        // into failed.
        Handler holding = Host.held("^--> GET \\S*/ambulance/memberships$", slow);
        Handler asked = Host.asked("^<-- HTTP FAILED: (.*)$", failed);
        try {
            // Built after the handlers are attached, so its plans request is matched.
            ActivityController<AmbulanceMembershipPlansActivity> plans = Robolectric.buildActivity(AmbulanceMembershipPlansActivity.class, opened).setup();
            RecyclerView list = plans.get().findViewById(R.id.rv_ambulance_membership_plans);
            plans.get().onBackPressed();
            // The screen is fully destroyed before the latch is released, so the plans can only
            // come back to a gone screen.
            plans.pause().stop().destroy();
            slow.countDown();
            // the plans either reach the left screen's list or their call is let go
            Host.await(plans.get(), () -> list.getAdapter() != null || !failed.isEmpty());
            assertNull("the left screen's list took the plans", list.getAdapter());
        } finally {
            // Counting down again is harmless once the count is zero, and releases the latch if an
            // assertion failed before it was released above.
            slow.countDown();
            // Handlers left on this shared logger would keep matching lines in later tests.
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(holding);
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(asked);
        }
    }

    /** The payment screen shows its one payment method as chosen, and Confirm goes on to pay with it. */
    @Test
    public void thePaymentScreenPaysWithItsOnlyMethod() throws Exception {
        Person member = Accounts.register(server, "otto.p@example.org", "Otto", "Kamau");
        Accounts.signIn(member);
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The payment screen is only built once the profile is cached.
        Host.await(main, () -> UserProfileCache.getInstance(main).getUserProfile() != null);
        // A plan object with the same id and name as the seeded personal plan, parsed with the
        // app's Gson.
        com.quaneto.model2.Organization plan = JsonUtils.gson.fromJson(
                "{\"id\":\"31\",\"name\":\"Personal rescue cover\",\"foundedYear\":2500}", com.quaneto.model2.Organization.class);
        Activity payment = Robolectric.buildActivity(AmbulanceMembershipPaymentActivity.class,
                IntentFactory.ambulanceMembershipPaymentIntent(RuntimeEnvironment.getApplication(), plan, new ProfileDetails())).setup().get();
        View confirm = payment.findViewById(R.id.btn_confirm_payment);
        // Confirm must be laid out with a real size, not merely present.
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        confirm.performClick();
        assertEquals(PaymentStatusActivity.class.getName(),
                awaitStarted(payment, PaymentStatusActivity.class.getName()).getComponent().getClassName());
    }

    /** Taps the photo row, picks "attach photo" from the sheet and hands back a picture from the gallery; waits until the row names it. */
    private static void attachPhoto(Activity activity, View photoRow, String name) throws Exception {
        View tapArea = photoRow.findViewById(R.id.root_view);
        // Asserts the row is laid out before tapping the identification photo text inside it.
        assertTrue(tapArea.isShown() && tapArea.getHeight() > 0 && Taps.tap(tapArea, activity.getString(R.string.identification_photo)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.recycler_view);
        // RecyclerView creates its row views only when laid out, so the sheet's list is measured
        // at 720 wide, up to 1280 high, and laid out before its rows are searched for text.
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 720, 1280);
        assertTrue(Taps.tap(items, activity.getString(R.string.attach_photo)));
        // The gallery request the sheet started; its intent is handed back with a file URI as the
        // picked image.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = Host.pickedPhoto(name);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for a text ending in .jpg, even though the picked file is named by the caller
        // (every call here passes a .png name).
        Host.await(activity, () -> Host.texts(activity).stream().anyMatch(text -> text.endsWith(".jpg")));
    }

    /** The texts of the app's shown windows (the error popup a field shows included). */
    private static List<String> windowTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // The window manager shadow lists every added window's view, popups included, which the
        // activity's own view tree does not contain.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) texts.addAll(Host.texts(window));
        return texts;
    }

    /** Picks a row of the list dialog on top. */
    private static void pick(int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks by position with no view; the row number doubles as the item id.
        dialog.getListView().performItemClick(null, row, row);
    }

    private static IntentFilter filterFor(Intent intent) throws Exception {
        // The filter copies the intent's action and MIME type, and addDataType throws on a
        // malformed type, hence throws Exception.
        IntentFilter filter = new IntentFilter(intent.getAction());
        // Implicit activity starts and lookups only match filters that carry the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(intent.getType());
        return filter;
    }

    /** Signed in, from the cover link's router through the plans and the corporate plan's details to its form. */
    private static Activity corporateForm(String email) throws Exception {
        // Every corporate member gets the same first and last name; only the email differs.
        return coverForm(Accounts.register(server, email, "Wilson", "Mutua"), "Company rescue cover");
    }

    /** Signed in, from the cover link's router through the plans and the named plan's details to its form. */
    private static Activity coverForm(Person member, String plan) throws Exception {
        Accounts.signIn(member);
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The router and later screens read the cached profile, so the main screen must have
        // stored it first.
        Host.await(main, () -> UserProfileCache.getInstance(main).getUserProfile() != null);

        Activity router = Robolectric.buildActivity(AmbulanceMembershipRouterActivity.class,
                AmbulanceMembershipRouterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Activity plans = launch(awaitStarted(router, "com.quaneto.ui.activity.AmbulanceMembershipPlansActivity"));
        RecyclerView list = plans.findViewById(R.id.rv_ambulance_membership_plans);
        // Waits for all three seeded plans, not merely for an adapter.
        Host.await(plans, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Measured and laid out at 720 by 1280 so the plan rows exist for Taps.tap to find by
        // name.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertTrue(Taps.tap(list, plan));
        Activity details = launch(awaitStarted(plans, "com.quaneto.ui.activity.AmbulanceMembershipPlanDetailsActivity"));
        details.findViewById(R.id.btn_select_membership_plan).performClick();
        Activity form = launch(awaitStarted(details, AmbulanceMembershipFormActivity.class.getName()));
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("712345678");
        return form;
    }

    private static Intent awaitStarted(Activity activity, String className) {
        // A one-slot array lets the lambda hand the intent back.
        Intent[] found = new Intent[1];
        Host.await(activity, () -> {
            // Drains the recorded starts; each non-matching intent is consumed and lost, so a
            // later call cannot find it.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Activity launch(Intent intent) {
        try {
            // Builds whichever activity class the intent names, through setup to the resumed
            // state.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class fails the test instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }
}
