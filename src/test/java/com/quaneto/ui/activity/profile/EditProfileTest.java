/*
 * Drives the profile-editing screens under Robolectric against a local members server that starts
 * once, with each test registering its own person. The usual path is openProfile (main screen,
 * write-post screen, its avatar, then the own profile) followed by openEditor. Each step builds
 * the next Activity from the Intent the previous one started, found through next. Edits go through
 * the real views and are saved from the menu. They are then read back from the server with GET me
 * and from a freshly opened profile or form. The row helpers scroll a RecyclerView and idle the
 * main looper so the wanted row is bound, and ownViewsOnly checks that recycled rows show only
 * their own views.
 */
package com.quaneto.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.app.feature.profile.ui.model.ProfileField;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.presentation.app.profile.view.ProfileDetailsActivity;
import com.quaneto.ui.activity.EditProfileActivity;
import com.quaneto.ui.activity.ModifyEntityActivity;
import com.quaneto.ui.activity.ModifyExperienceProfileActivity;
import com.quaneto.ui.activity.ModifyLanguageProfileActivity;
import com.quaneto.ui.activity.ModifySkillsProfileActivity;
import com.quaneto.ui.adapter.ProfileEditAdapter;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;

/** A member opens their own profile, edits their name and saves it (PUT me); the profile page shows it back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class EditProfileTest {

    // Shared by every test and never reset, so each test registers under its own address.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void memberRenamesThemself() throws Exception {
        Accounts.Person me = Accounts.register(server, "j41.eve@example.org", "Eve", "Editor");
        Activity edit = openEditor(me);
        // Finds the field currently showing the first name Eve and replaces its text.
        field(edit, "Eve").setText("Evelyn");
        // Checked before saving, while the edit list still shows the member's original data.
        ownViewsOnly(edit.findViewById(R.id.edit_profile_recycler), me.email);
        // the About row names itself once: above its field, not again as the field's hint
        TextInputLayout about = (TextInputLayout) rowField(edit, ProfileField.FieldType.AboutMe, R.id.et_editable_multi).getParent().getParent();
        // The TextInputLayout sits two parents above the field, and the About label must be found
        // among its parent's texts.
        assertTrue(Host.texts((View) about.getParent()).contains(edit.getString(R.string.about)) && about.getHint() == null);
        // Save first asks for confirmation; idling the looper lets that dialog show before its
        // positive button is pressed.
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The editor finishing is the sign that the save call has returned.
        Host.await(edit, edit::isFinishing);

        JsonObject saved = JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject();
        assertEquals("Evelyn", saved.get("firstName").getAsString());
        // The server joins first and last name, so Evelyn and Editor give Evelyn Editor.
        assertEquals("Evelyn Editor", saved.get("name").getAsString());
        // A fresh profile page must show the new name and pass the same row checks.
        FragmentActivity page = openProfile(me);
        assertTrue(HubScreens.sized(page, "Evelyn Editor"));
        ownViewsOnly(page.findViewById(R.id.rvPrivateInfo), me.email);
    }

    /** The member takes their photo with the camera; the phone turns while the camera is open, and the recreated form still uploads the photo. */
    @Test
    public void aCameraPhotoUploadsAfterTheFormIsRecreated() throws Exception {
        Accounts.Person me = Accounts.register(server, "j41.cam@example.org", "Cam", "Era");
        FragmentActivity profile = openProfile(me);
        profile.findViewById(R.id.ivEditInfo).performClick();
        ActivityController<EditProfileActivity> form = Robolectric.buildActivity(EditProfileActivity.class,
                next(profile, EditProfileActivity.class.getName())).setup();
        Activity edit = form.get();
        // Granting CAMERA and registering a camera app for ACTION_IMAGE_CAPTURE lets the
        // take-photo choice start a capture intent that resolves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        edit.findViewById(R.id.edit_profile_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar tap opens a chooser dialog, and its take-photo entry is tapped by its text.
        assertTrue(Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.take_photo)));
        ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
        // The capture intent names where the photo is to be written; its last path segment is
        // reused as the file name below.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // recreate destroys the form and builds a new instance, as turning the phone does; the
        // capture result must still work in the new one.
        Activity turned = form.recreate().get();
        // Puts a test image where a camera would write: in the recreated Activity's external
        // cache, under the file name from the capture Uri.
        Files.copy(Host.pickedPhoto("me.png").toPath(), new File(turned.getExternalCacheDir(), output.getLastPathSegment()).toPath());
        // The result carries no data Intent, so the recreated form has only the written file to go
        // on.
        shadowOf(turned).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        View remove = turned.findViewById(R.id.ivRemovePhoto);
        // The shown remove-photo control is taken as proof that the form accepted the photo after
        // recreation.
        Host.await(turned, remove::isShown);
    }

    /** The member crops a picked photo and then picks another: the other goes up whole, without the first one's crop box. */
    @Test
    public void aPhotoPickedAfterACropGoesUpWhole() throws Exception {
        Accounts.Person me = Accounts.register(server, "j41.cid@example.org", "Cid", "Cropper");
        FragmentActivity profile = openProfile(me);
        profile.findViewById(R.id.ivEditInfo).performClick();
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class, next(profile, EditProfileActivity.class.getName())).setup().get();
        List<String> crops = new ArrayList<>();
        // Collects the query of each POST to photos/upload found in the okhttp log into crops. The
        // regex captures the query in an optional group, and an upload without a query is expected
        // to be recorded as the text null.
        Handler asked = Host.asked("^--> POST \\S*/photos/upload(?:\\?(\\S*))?$", crops);
        try {
            Host.attachPhoto(edit, edit.findViewById(R.id.edit_profile_avatar), "dunes.png");
            // The first upload must be seen, and the edit-photo control shown with a size, before
            // it is clicked.
            Host.await(edit, () -> crops.size() == 1 && edit.findViewById(R.id.ivEditPhoto).isShown() && edit.findViewById(R.id.ivEditPhoto).getHeight() > 0);
            edit.findViewById(R.id.ivEditPhoto).performClick();
            Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
            // The crop Activity is built from the crop intent and finishes with its default crop;
            // receiveResult hands its result back to the form as onActivityResult.
            Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
            shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            Host.await(edit, () -> crops.size() == 2);
            // The upload after the crop carries the crop box coordinates in its query.
            assertTrue(crops.toString(), crops.get(1).contains("cropBottomRightY="));
            Host.attachPhoto(edit, edit.findViewById(R.id.edit_profile_avatar), "ridge.png");
            Host.await(edit, () -> crops.size() == 3);
            // The third upload, for the newly picked photo, has no query, so the first photo's
            // crop box is not carried over.
            assertEquals(crops.toString(), "null", crops.get(2));
        } finally {
            // Removing the handler stops later tests from adding their uploads to this list.
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(asked);
        }
    }

    /** A member who signed in by e-mail adds a phone, its country picked from the list: the server keeps it and the reopened form shows it. */
    @Test
    public void memberAddsAPhone() throws Exception {
        Accounts.Person me = Accounts.register(server, "j41.pia@example.org", "Pia", "Phone");
        Activity edit = openEditor(me);
        // The phone's country is searched for and tapped in the picker, under its bar.
        row(edit, ProfileField.FieldType.CountryCode).performClick();
        // next skips any other started Intent until the one for the picker arrives.
        Intent pick = next(edit, PickCountryCodeActivity.class.getName());
        Activity picker = Robolectric.buildActivity(PickCountryCodeActivity.class, pick).setup().get();
        // The unfiltered country list has loaded once its title and Afghanistan are both on
        // screen.
        Host.await(picker, () -> HubScreens.sized(picker, picker.getString(R.string.choose_a_country)) && HubScreens.sized(picker, "Afghanistan"));
        HubScreens.search(picker, "Kenya");
        // Kenya's row shows +254, and Afghanistan disappearing proves the search filter applied.
        Host.await(picker, () -> HubScreens.sized(picker, "+254") && !HubScreens.sized(picker, "Afghanistan"));
        HubScreens.tapRow(picker, "+254");
        Host.await(picker, picker::isFinishing);
        // The picker's result is handed back to the form as its activity result.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The national number is entered without a country code; the code comes from the picked
        // country.
        rowField(edit, ProfileField.FieldType.PhoneNumber, R.id.etPhoneNumber).setText("712345678");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(edit, edit::isFinishing);

        JsonObject saved = JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject();
        assertEquals("712345678", saved.getAsJsonObject("phoneFormatted").get("nationalNumber").getAsString());
        // The server splits the phone into phoneFormatted, with countryCode 254 and nationalNumber
        // 712345678.
        assertEquals("254", saved.getAsJsonObject("phoneFormatted").get("countryCode").getAsString());
        // A reopened form reads the phone back from the server and shows the country as Kenya
        // (+254).
        Activity form = openEditor(me);
        assertEquals("712345678", rowField(form, ProfileField.FieldType.PhoneNumber, R.id.etPhoneNumber).getText().toString());
        assertTrue(HubScreens.sized(form, "Kenya (+254)"));
        FragmentActivity profile = openProfile(me);
        Host.await(profile, () -> HubScreens.sized(profile, "712345678") && HubScreens.sized(profile, "Kenya (+254)"));
    }

    /** A member who signed up by phone sees its country and dialling code with the number, on the profile and the form. */
    @Test
    public void phoneMemberSeesTheirDiallingCode() throws Exception {
        // Signs up with country code 27 and national number 831112222, with no e-mail.
        Accounts.Person me = Accounts.registerByPhone(server, "27", "831112222", "Tia", "Phone");
        FragmentActivity profile = openProfile(me);
        // The profile shows the country with its code apart from the number.
        Host.await(profile, () -> HubScreens.sized(profile, "South Africa (+27)") && HubScreens.sized(profile, "831112222"));
        Activity edit = openEditor(me);
        // The form joins code and number as +27 831112222; on failure the message lists every text
        // on screen.
        assertTrue(Host.texts(edit).toString(), HubScreens.sized(edit, "+27 831112222"));
    }

    /** A mistyped e-mail is refused with please_enter_a_valid_email; nothing is saved. */
    @Test
    public void mistypedEmailIsRefused() throws Exception {
        // A phone sign-up, so the server starts with no e-mail for this person.
        Accounts.Person me = Accounts.registerByPhone(server, "254", "712000441", "Ed", "Phone");
        Activity edit = openEditor(me);
        // Lacks an @, which is what should make the form refuse it.
        rowField(edit, ProfileField.FieldType.Email, R.id.et_editable_email).setText("ed.example.org");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        Host.await(edit, () -> Host.texts(edit).contains(edit.getString(R.string.please_enter_a_valid_email)));
        // The refused e-mail must never reach the server, so the me record still has no email key.
        assertTrue(!JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject().has("email"));
    }

    /** From the own profile: skills, and a language, whose name is required, saved to the server. */
    @Test
    public void memberAddsSkillsAndALanguage() throws Exception {
        Accounts.Person me = Accounts.register(server, "j41.sam@example.org", "Sam", "Skills");
        Activity profile = openProfile(me);
        profile.findViewById(R.id.ivAddSkills).performClick();
        Activity skills = Robolectric.buildActivity(ModifySkillsProfileActivity.class, next(profile, ModifySkillsProfileActivity.class.getName())).setup().get();
        ((EditText) skills.findViewById(R.id.etSkills)).setText("First aid");
        shadowOf(skills).clickMenuItem(R.id.menu_save);
        // The skills screen finishing is the sign that the save has returned.
        Host.await(skills, skills::isFinishing);

        profile.findViewById(R.id.ivEditLanguage).performClick();
        Activity language = Robolectric.buildActivity(ModifyLanguageProfileActivity.class, next(profile, ModifyLanguageProfileActivity.class.getName())).setup().get();
        shadowOf(language).clickMenuItem(R.id.menu_save);
        // Saving with an empty language name keeps the screen open and shows the required-fields
        // message.
        Host.await(language, () -> Host.texts(language).contains(language.getString(R.string.please_fill_in_required_fields)));
        ((EditText) language.findViewById(R.id.etLanguage)).setText("Swahili");
        assertTrue(HubScreens.sized(language, language.getString(R.string.good_command)) && HubScreens.sized(language, language.getString(R.string.native_l)));
        // Picks the Native level by tapping its text.
        HubScreens.find(language.getWindow().getDecorView(), language.getString(R.string.native_l)).performClick();
        shadowOf(language).clickMenuItem(R.id.menu_save);
        Host.await(language, language::isFinishing);

        JsonObject saved = JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject();
        assertEquals("First aid", saved.get("skill").getAsString());
        // The language is stored as the lang of the first entry in the languages array.
        assertEquals("Swahili", saved.getAsJsonArray("languages").get(0).getAsJsonObject().get("lang").getAsString());
        FragmentActivity page = openProfile(me);
        // The profile shows a language as its name, a spaced dash, then the level text.
        assertTrue(HubScreens.sized(page, "Swahili - " + page.getString(R.string.native_l)));
        // Passing null lets no row be exempt, so each language row may hold at most one field.
        ownViewsOnly(page.findViewById(R.id.rvLanguages), null);
    }

    /** From the own profile: an experience, whose title, company and a valid date range the form requires, saved to the server. */
    @Test
    public void memberAddsAnExperience() throws Exception {
        Accounts.Person me = Accounts.register(server, "j41.pat@example.org", "Pat", "Worker");
        Activity profile = openProfile(me);
        profile.findViewById(R.id.ivAddExperience).performClick();
        Activity work = Robolectric.buildActivity(ModifyExperienceProfileActivity.class, next(profile, ModifyExperienceProfileActivity.class.getName())).setup().get();
        RecyclerView rows = work.findViewById(R.id.rvExperience);
        // Waits until the form's rows are bound before the first save.
        Host.await(work, () -> rows.getChildCount() > 0);
        shadowOf(work).clickMenuItem(R.id.menu_save);
        // An empty form is refused with the required-fields message.
        Host.await(work, () -> Host.texts(work).contains(work.getString(R.string.please_fill_in_required_fields)));

        ((EditText) row(rows, 0).findViewById(R.id.et_editable)).setText("Paramedic");
        ((EditText) row(rows, 2).findViewById(R.id.et_editable)).setText("St John Ambulance");
        // Rows 4 and 6 are the start and end dates; months count from zero, so March 2020 to
        // January 2019 puts the end before the start.
        pickDate(row(rows, 4), 2020, 2, 1);
        pickDate(row(rows, 6), 2019, 0, 1);
        shadowOf(work).clickMenuItem(R.id.menu_save);
        // The first message is still leaving: a collection while the new one waits must not drop it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The collection runs right after one task has left the queue, while the refusal message
        // is still waiting to be shown.
        System.gc();
        // The order of the dates is refused with its own message.
        Host.await(work, () -> Host.texts(work).contains(work.getString(R.string.please_select_a_valid_date_range)));
        // Moving the end to 30 June 2022 makes the range valid.
        pickDate(row(rows, 6), 2022, 5, 30);
        ownViewsOnly(rows, null);
        shadowOf(work).clickMenuItem(R.id.menu_save);
        Host.await(work, work::isFinishing);
        JsonObject saved = JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject();
        JsonObject job = saved.getAsJsonArray("experiences").get(0).getAsJsonObject();
        assertEquals("Paramedic", job.get("jobTitle").getAsString());
        // Both dates must reach the server, not only the title.
        assertTrue(job.has("startDate") && job.has("endDate"));
        FragmentActivity page = openProfile(me);
        assertTrue(HubScreens.sized(page, "Paramedic") && HubScreens.sized(page, "St John Ambulance"));
        ownViewsOnly(page.findViewById(R.id.rvExperience), null);
    }

    /** Taps a date row, turns the picker to the date and presses OK. */
    private static void pickDate(View row, int year, int month, int day) {
        row.performClick();
        // The date row opens a DatePickerDialog, taken as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date-set callback update the row before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each row has a size and just its own views: no other row type's words, at most one field,
     * and none for the e-mail the member signs in with (shown read-only).
     */
    private static void ownViewsOnly(RecyclerView rows, String email) {
        // Labels of the date, title, delete and select controls; a row showing any of them has
        // picked up views of another row type.
        List<String> stray = Arrays.asList(rows.getContext().getString(R.string.date), rows.getContext().getString(R.string.title),
                rows.getContext().getString(R.string.delete), rows.getContext().getString(R.string.select));
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            List<String> texts = Host.texts(row);
            // The message names the position and texts of the failing row.
            assertTrue(i + ": " + texts, row.getHeight() > 0 && Collections.disjoint(texts, stray));
            // A row showing the sign-in e-mail may hold no EditText, and any other row at most
            // one.
            assertTrue(i + ": " + texts, fields(row) <= (texts.contains(email) ? 0 : 1));
        }
    }

    // Counts EditTexts in the subtree, the view itself included; a view that is not a ViewGroup
    // counts only itself.
    private static int fields(View view) {
        int count = view instanceof EditText ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) count += fields(((ViewGroup) view).getChildAt(i));
        return count;
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling and then idling the looper makes the list lay out and bind the row; without it
        // the holder lookup returns null for off-screen positions.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen, the write-post screen, and its own avatar to the member's own profile. */
    private static FragmentActivity openProfile(Accounts.Person me) {
        // Signing in before main is built makes every screen on the path load as this person.
        Accounts.signIn(me);
        FragmentActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Taps.tap reports false until the write-post text is on screen, so it is repeated inside
        // Host.await until it reports a tap.
        Host.await(main, () -> Taps.tap(main.findViewById(R.id.fl_main_fragment_container), main.getString(R.string.write_post)));
        Activity write = Robolectric.buildActivity(ModifyEntityActivity.class, next(main, ModifyEntityActivity.class.getName())).setup().get();
        // The write-post screen's own avatar leads to the member's own profile.
        write.findViewById(R.id.avatar).performClick();
        FragmentActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class,
                next(write, ProfileDetailsActivity.class.getName())).setup().get();
        // The edit control gets its click listener only after the profile loads; waiting for it
        // lets callers click it straight away.
        Host.await(profile, () -> profile.findViewById(R.id.ivEditInfo).hasOnClickListeners());
        return profile;
    }

    /** The own profile's edit control. */
    private static Activity openEditor(Accounts.Person me) {
        FragmentActivity profile = openProfile(me);
        profile.findViewById(R.id.ivEditInfo).performClick();
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class, next(profile, EditProfileActivity.class.getName())).setup().get();
        // Waits until the edit list has bound rows, so callers can look for fields at once.
        Host.await(edit, () -> ((RecyclerView) edit.findViewById(R.id.edit_profile_recycler)).getChildCount() > 0);
        return edit;
    }

    // Waits for the next started Intent for className. Any Intent for another class that comes
    // first is dropped from the queue. peek leaves the match in place, so the final get removes
    // and returns that same Intent.
    private static Intent next(Activity from, String className) {
        Host.await(from, () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && !intent.getComponent().getClassName().equals(className)) shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(className);
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** The field of the row of that type, scrolled to. */
    private static EditText rowField(Activity edit, ProfileField.FieldType type, int fieldId) {
        return row(edit, type).findViewById(fieldId);
    }

    /** The row of that type, scrolled to. */
    private static View row(Activity edit, ProfileField.FieldType type) {
        RecyclerView rows = edit.findViewById(R.id.edit_profile_recycler);
        // Rows are found by their type in the adapter's items, not by position, so the helper does
        // not depend on the order of the rows.
        List<ProfileField> items = ((ProfileEditAdapter) rows.getAdapter()).getItems();
        int row = 0;
        while (items.get(row).type != type) row++;
        rows.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The editable field that shows the text. */
    private static EditText field(Activity activity, String text) {
        EditText found = find(activity.findViewById(R.id.edit_profile_recycler), text);
        // The error lists every text on screen to show what the form held instead.
        if (found == null) throw new AssertionError("no field shows " + text + ": " + Host.texts(activity));
        return found;
    }

    // Depth-first over the subtree in child order; returns the first EditText whose text equals
    // the given one, or null if none does.
    private static EditText find(View view, String text) {
        if (view instanceof EditText && text.equals(((EditText) view).getText().toString())) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
