/*
 * Robolectric tests for the group form (EditCommunityActivity), run against one local
 * MembersServer started once for the class, with results checked by reading the server's records
 * back through Accounts.call. Each test registers and signs in its own member, so the groups
 * counted or read back belong to that member alone. The first test goes from the form to the
 * groups list, the feed, info and the edit form. It passes each child screen's result back to its
 * parent by hand with receiveResult, because Robolectric builds the started activities without
 * launching them. The other tests cover the bar at 360 dp, a blank name, and the crop query sent
 * with cover uploads.
 */
package com.quaneto.common.app.group.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.host.Accounts;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.community.CommunityDetailsActivity;
import com.quaneto.presentation.app.community.CommunityInfoActivity;
import com.quaneto.ui.fragment.NewsStoryTest;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * A member creates a group with a video cover on the group form (the groups list's "create a
 * group"); the new group opens. From the Groups list its owner opens its feed and info, which shows
 * the organization the server files it under and plays the cover, and renames it there, makes it
 * private and attaches a file.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    /**
     * Set once in serve and shared by every test, so organizations, members and groups made by one
     * test stay on the server for the others.
     */
    private static MembersServer server;

    /**
     * Id the server gives the organization with the GROUPS app; the hub's groups feature is opened
     * under it.
     */
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Its one app is GROUPS, the feature opened through GroupsFlow in the first two tests.
        organizationId = server.addOrganization("{\"name\":\"Lakeside Rescue\",\"apps\":[{\"app\":\"GROUPS\"}]}");
    }

    @Test
    public void savingTheFormCreatesTheGroup() throws Exception {
        // Each test uses a different email, so the member is new and owns no groups yet.
        Accounts.Person me = Accounts.register(server, "j36.gia@example.org", "Gia", "Founder");
        Accounts.signIn(me);
        // The edit intent names no existing group, so saving this form creates one; setup takes
        // the activity through create, start and resume.
        Activity form = Robolectric.buildActivity(EditCommunityActivity.class,
                IntentFactory.editCommunityIntent(RuntimeEnvironment.getApplication())).setup().get();
        // the cover row shows its words and, with the camera allowed, opens the photo or video sheet
        String cover = form.getString(R.string.add_a_cover_photo_or_video_optional);
        // Granted before the tap below so the tap reaches the sheet and does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        assertTrue(HubScreens.sized(form, cover) && Taps.tap(form.findViewById(android.R.id.content), cover));
        // Runs the main looper's pending work, so the dialog the tap opened exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(form.getString(R.string.attach_photo)));
        // Closed so the video pick starts from the bare form, not from over the sheet.
        ShadowDialog.getLatestDialog().dismiss();
        NewsStoryTest.pickVideoCover(form);
        ((EditText) form.findViewById(R.id.et_edit_title)).setText("Night swimmers");
        // Save, shown on the bar beside the close button
        HubScreens.tapItem(form, R.id.menu_save);
        // The details screen is named by its class name as a string; its start shows that the save
        // returned.
        Host.await(form, () -> Host.started(form, "com.quaneto.presentation.app.community.CommunityDetailsActivity"));

        // Taking element 0 as the new group holds only because this member was registered in this
        // test and has no other group.
        JsonObject created = JsonParser.parseString(Accounts.call(server, me, "GET", "users/" + me.id + "/communities", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Night swimmers", created.get("name").getAsString());
        // Kept so the info screen's play button can be checked against the same stored video.
        String video = NewsStoryTest.storedVideo(created.getAsJsonObject("cover"));

        // the owner's row on the hub's Groups list opens the group's feed; its info button, the info
        Activity groups = HubScreens.openFeature(server, me, organizationId, new GroupsFlow(false));
        // The list loads from the server after it opens, so the row is awaited before the tap.
        Host.await(groups, () -> HubScreens.sized(groups, "Night swimmers"));
        HubScreens.tapRow(groups, "Night swimmers");
        Activity feed = HubScreens.opened(groups, CommunityDetailsActivity.class);
        // The name and the Details label must both be laid out before Details is tapped.
        Host.await(feed, () -> Host.texts(feed).contains("Night swimmers") && HubScreens.sized(feed, feed.getString(R.string.details)));
        Taps.tap(feed.getWindow().getDecorView(), feed.getString(R.string.details));
        Activity info = HubScreens.opened(feed, CommunityInfoActivity.class);
        Host.await(info, () -> HubScreens.sized(info, "Night swimmers"));
        // If the organization name is missing, the failure message prints every text on the
        // screen.
        assertTrue(Host.texts(info).toString(), Host.texts(info).contains("Lakeside Rescue"));
        // its cover's play button plays the video picked on the form
        NewsStoryTest.playOpensTheVideo(info, video);

        // the owner renames the group from the info screen's Edit
        Menu menu = new MenuBuilder(info);
        // The options menu is built by hand into a MenuBuilder, first created and then prepared in
        // the framework's order, so any visibility set while preparing is applied before menu_edit
        // is checked.
        info.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        info.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertTrue(menu.findItem(R.id.menu_edit).isVisible());
        // The edit form is reached through this item only if the visibility check above passed.
        shadowOf(info).clickMenuItem(R.id.menu_edit);
        Activity edit = HubScreens.opened(info, EditCommunityActivity.class);
        ((EditText) edit.findViewById(R.id.et_edit_title)).setText("Night swimmers Nakuru");
        // the owner makes it private on its row, and gives it a file through the attachments row
        assertTrue(HubScreens.sized(edit, edit.getString(R.string.private_)));
        // Tapping the label text has to tick the radio button, as the next line checks.
        assertTrue(Taps.tap(edit.getWindow().getDecorView(), edit.getString(R.string.private_)));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_edit_private)).isChecked());
        // Lets the tick's pending work settle before the form is scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        // the form scrolls down to its attachments row
        assertTrue(HubScreens.scrolledTo(edit.findViewById(R.id.llAttachmentWidget)));
        assertTrue(Taps.tap(edit.getWindow().getDecorView(), edit.getString(R.string.add_attachments)));
        Activity attachments = HubScreens.opened(edit, AttachmentsActivity.class);
        // Granted before the tap so the attachments screen opens its picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Taps.tap(attachments.getWindow().getDecorView(), attachments.getString(R.string.add_attachments)));
        // The picker is never launched; its intent is taken and answered below with a file Uri.
        Intent picker = shadowOf(attachments).getNextStartedActivityForResult().intent;
        File photo = Host.pickedPhoto("lake.png");
        shadowOf(attachments).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The attachments screen sets its result only after it has handled the picked file, so the
        // test waits for that.
        Host.await(attachments, () -> shadowOf(attachments).getResultIntent() != null);
        // The attachments result goes back to the form as the answer to the intent that started
        // that screen.
        shadowOf(edit).receiveResult(attachments.getIntent(), Activity.RESULT_OK, shadowOf(attachments).getResultIntent());
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // The form finishes once the save returns; its result code and data are read only after
        // that.
        Host.await(edit, edit::isFinishing);
        // Hands the form's result to the info screen, which then shows the new name.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Host.await(info, () -> HubScreens.sized(info, "Night swimmers Nakuru"));
        // Read back by the group's id, so the checks below see what the server stored, not what
        // the screen shows.
        JsonObject saved = JsonParser.parseString(Accounts.call(server, me, "GET", "community/" + created.get("id").getAsString(), null))
                .getAsJsonObject();
        assertEquals("Night swimmers Nakuru", saved.get("name").getAsString());
        assertEquals("2", saved.get("accessType").getAsString());
        // The url must lie under this server's photos/ path, which shows the picked file was
        // uploaded and not stored as a local Uri.
        assertTrue(saved.getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString().startsWith(server.getBaseUrl() + "photos/"));
    }

    /** At 360 dp the owner's group feed reads the group's name whole on the bar; Edit, in the overflow, opens the group's form. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnersBarKeepsTheNameWholeAndEditInTheOverflow() throws Exception {
        Accounts.Person me = Accounts.register(server, "j36.ola@example.org", "Ola", "Owner");
        // Made straight through the API, so the test starts at the feed with this member as the
        // group's owner.
        Accounts.call(server, me, "POST", "community", "{\"name\":\"Night paddlers\",\"accessType\":1}");
        Accounts.signIn(me);
        Activity groups = HubScreens.openFeature(server, me, organizationId, new GroupsFlow(false));
        Host.await(groups, () -> HubScreens.sized(groups, "Night paddlers"));
        HubScreens.tapRow(groups, "Night paddlers");
        Activity feed = HubScreens.opened(groups, CommunityDetailsActivity.class);
        // Waiting for the search item as well means the bar's items are laid out before the title
        // is measured.
        Host.await(feed, () -> HubScreens.sized(feed, "Night paddlers") && HubScreens.showsItem(feed, R.id.menu_searchview));
        // getEllipsisCount(0) counts the characters cut from the title's first line; 0 means the
        // whole name fits on the bar at 360 dp.
        assertEquals(0, HubScreens.find(HubScreens.bar(feed), "Night paddlers").getLayout().getEllipsisCount(0));
        HubScreens.tapItem(feed, R.id.menu_edit);
        Activity edit = HubScreens.opened(feed, EditCommunityActivity.class);
        // The form opens filled with the group's current name.
        assertEquals("Night paddlers", ((EditText) edit.findViewById(R.id.et_edit_title)).getText().toString());
    }

    @Test
    public void anEmptyNameIsNotSent() throws Exception {
        Accounts.Person me = Accounts.register(server, "j36.ned@example.org", "Ned", "Noname");
        Accounts.signIn(me);
        Activity form = Robolectric.buildActivity(EditCommunityActivity.class,
                IntentFactory.editCommunityIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) form.findViewById(R.id.et_edit_title)).setText("  ");
        // The title holds only spaces, so a name that is blank after trimming has to count as
        // empty.
        shadowOf(form).clickMenuItem(R.id.menu_save);
        String message = form.getString(R.string.name_cannot_be_empty);
        Host.await(form, () -> Host.texts(form).contains(message));
        // A count of 0 for this new member shows no create request reached the server.
        assertEquals(0, JsonParser.parseString(Accounts.call(server, me, "GET", "users/" + me.id + "/communities", null))
                .getAsJsonObject().get("count").getAsInt());
    }

    /** On the form the member crops a picked cover and then picks another: the other goes up whole, without the first one's crop box. */
    @Test
    public void aCoverPickedAfterACropGoesUpWhole() throws Exception {
        Accounts.signIn(Accounts.register(server, "j36.cid@example.org", "Cid", "Cropper"));
        Activity form = Robolectric.buildActivity(EditCommunityActivity.class,
                IntentFactory.editCommunityIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Collects group 1 of the regex for each upload logged: the query after "?". An upload
        // with no query shows up here as "null".
        List<String> crops = new ArrayList<>();
        // Hooked onto the okhttp logger and removed in finally, so it does not keep collecting
        // requests from later tests.
        Handler asked = Host.asked("^--> POST \\S*/photos/upload(?:\\?(\\S*))?$", crops);
        try {
            Host.attachPhoto(form, form.findViewById(R.id.parent_img_edit), "dunes.png");
            // One entry means the first cover has gone up; the Edit button then offers the crop.
            Host.await(form, () -> crops.size() == 1 && form.findViewById(R.id.tvEdit).isShown());
            form.findViewById(R.id.tvEdit).performClick();
            Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
            // The cropper is built from the captured intent, and its result, set during setup, is
            // passed back to the form as if it had returned.
            Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
            shadowOf(form).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            Host.await(form, () -> crops.size() > 1 && form.findViewById(R.id.tvEdit).isShown());
            // The upload sent after the crop has to carry the crop box in its query.
            assertTrue(crops.toString(), crops.get(crops.size() - 1).contains("cropBottomRightY="));
            // Records how many uploads there were, so the next pick's upload is the entry at this
            // index.
            int sent = crops.size();
            Host.attachPhoto(form, form.findViewById(R.id.parent_img_edit), "ridge.png");
            Host.await(form, () -> crops.size() > sent && form.findViewById(R.id.tvEdit).isShown());
            // "null" means the second pick went up with no query, so the first cover's crop box
            // was not reused.
            assertEquals(crops.toString(), "null", crops.get(sent));
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(asked);
        }
    }
}
