/*
 * Drives the editors reached from an organisation's hub, against a local members server whose
 * organisation grants create rights for news, announcements, emergencies and events. Each test
 * registers and signs in a new account and opens the hub's first tile with openNews. It then uses
 * choose to click an entry on the news list's add sheet and builds the editor from the intent that
 * click started. After sending, a test waits for the editor to finish and reads the result back
 * from the server's API. NewsReadTest writes organizationId and reuses openNews, layout and texts,
 * and the cover and video helpers are public for other screens.
 */
package com.quaneto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.common.app.attachment.ViewerActivity;
import com.quaneto.common.app.news.view.NewsDetailsActivity;
import com.quaneto.flow.EventsFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.ui.activity.ModifyEntityActivity;
import com.quaneto.ui.activity.organization.OrganizationActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * An organisation's editor writes from its hub (NEWS tile -> the news list's add sheet -> the
 * editor): a story without text is refused with its message and the written one is published,
 * its video cover playing from its details; an announcement reaches the other members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class NewsStoryTest {

    private static MembersServer server;
    // Package-visible and not final: openNews opens the hub of whatever id this holds when it is
    // called, and NewsReadTest stores its own organisation's id here first.
    static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // apps lists only NEWS, so the hub's first tile, the one openNews clicks, is the news
        // feature; the permissions grant CREATE on News, Announcement, Emergency and Event.
        organizationId = server.addOrganization("{\"name\":\"Lakeside Rescue\",\"apps\":[{\"app\":\"NEWS\"}],"
                + "\"permissions\":{\"entities\":[{\"type\":\"News\",\"actions\":[\"CREATE\"]},"
                + "{\"type\":\"Announcement\",\"actions\":[\"CREATE\"]},"
                + "{\"type\":\"Emergency\",\"actions\":[\"CREATE\"]},{\"type\":\"Event\",\"actions\":[\"CREATE\"]}]}}");
    }

    @Test
    public void storyWithoutTextIsRefusedAndWrittenOneIsListed() throws Exception {
        Person eda = Accounts.register(server, "eda.story@example.org", "Eda", "Editor");
        Accounts.signIn(eda);
        FragmentActivity news = openNews();

        // The add item opens the sheet; "Story" opens the story editor.
        Intent write = choose(news, news.getString(R.string.story));
        // Robolectric records started activities instead of launching them, so the editor is built
        // here from the intent the sheet's click produced.
        Activity editor = Robolectric.buildActivity(ModifyEntityActivity.class, write).setup().get();
        // The title field must be the EditText that the TextInputLayout wraps, so text set on
        // et_edit_title lands in the wrapped field.
        assertTrue(editor.findViewById(R.id.et_edit_title) == ((TextInputLayout) editor.findViewById(R.id.til_edit_title)).getEditText());
        // The story editor must offer exactly two touchable EditText views.
        assertEquals(2, editor.getWindow().getDecorView().getTouchables().stream().filter(v -> v instanceof EditText).count());
        // coverOpensTheMediaSheet dismisses its sheet, so pickVideoCover can tap the cover row
        // again and get a fresh sheet.
        coverOpensTheMediaSheet(editor);
        pickVideoCover(editor);
        // the cover shows the video's picture, not its address loaded as an image
        ImageView picture = editor.findViewById(R.id.iv_edit_new);
        // The cover counts as loaded once it is shown, has a height and holds a drawable.
        Host.await(editor, () -> picture.isShown() && picture.getHeight() > 0 && picture.getDrawable() != null);
        assertTrue(HubScreens.sized(editor, editor.getString(R.string.featured_description)) && HubScreens.sized(editor, editor.getString(R.string.block_comments)));
        ((EditText) editor.findViewById(R.id.et_edit_title)).setText("Flood relief");
        // Sending with a title but no message must set the cannot-be-empty error on
        // ed_link_preview; idling the main looper lets the click's handling run before the error
        // is read.
        shadowOf(editor).clickMenuItem(R.id.menu_send);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.message_cannot_be_empty),
                String.valueOf(((EditText) editor.findViewById(R.id.ed_link_preview)).getError()));

        ((EditText) editor.findViewById(R.id.ed_link_preview)).setText("Boats reached the north shore");
        shadowOf(editor).clickMenuItem(R.id.menu_send);
        // The editor finishing is taken as the sign that the send went through.
        Host.await(editor, editor::isFinishing);
        // The first item of the server's news data is taken to be the story just sent.
        JsonObject story = JsonParser.parseString(Accounts.call(server, eda, "GET", "news", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Flood relief", story.get("name").getAsString());
        assertEquals("Boats reached the north shore", story.get("description").getAsString());

        // its row opens the story, whose cover's play button plays the stored video
        String video = storedVideo(story.getAsJsonObject("cover"));
        // The news list loaded before the story existed, so onRefresh makes the still-open list
        // fetch again before its row is looked for.
        newsList(news.getSupportFragmentManager()).onRefresh();
        Host.await(news, () -> HubScreens.sized(news, "Flood relief"));
        HubScreens.tapRow(news, "Flood relief");
        playOpensTheVideo(HubScreens.opened(news, NewsDetailsActivity.class), video);
    }

    @Test
    public void announcementReachesTheMembers() throws Exception {
        Person ben = Accounts.register(server, "ben.story@example.org", "Ben", "Member");
        // The reader is registered but never signs in; the admin who signs in writes the
        // announcement, and the reader's unread count is checked afterwards.
        Accounts.signIn(Accounts.register(server, "ann.story@example.org", "Ann", "Admin"));
        FragmentActivity news = openNews();

        Intent write = choose(news, news.getString(R.string.announcement));
        Activity editor = Robolectric.buildActivity(ModifyEntityActivity.class, write).setup().get();
        // An announcement's single text field is et_announcement_content, wrapped by the
        // til_edit_description layout.
        assertTrue(editor.findViewById(R.id.et_announcement_content) == ((TextInputLayout) editor.findViewById(R.id.til_edit_description)).getEditText());
        assertEquals(1, editor.getWindow().getDecorView().getTouchables().stream().filter(v -> v instanceof EditText).count());
        // the one switch is the location targeting's (no bare organisation switch)
        assertEquals(1, editor.getWindow().getDecorView().getTouchables().stream().filter(v -> v instanceof Switch).count());
        assertTrue(HubScreens.sized(editor, editor.getString(R.string.target_by_location_text_announcement)));
        ((EditText) editor.findViewById(R.id.et_announcement_content)).setText("Office closed on Friday");
        shadowOf(editor).clickMenuItem(R.id.menu_send);
        Host.await(editor, editor::isFinishing);
        // The reader's account is new, so exactly one unread notification means the announcement
        // reached it.
        Host.await(editor, () -> Accounts.unreadNotifications(server, ben) == 1);
    }

    @Test
    public void emergencyAlertIsPublished() throws Exception {
        Person eli = Accounts.register(server, "eli.story@example.org", "Eli", "Editor");
        Accounts.signIn(eli);
        // The sheet title is read from the application's resources because the news activity from
        // openNews is not kept in a variable here.
        Intent write = choose(openNews(), RuntimeEnvironment.getApplication().getString(R.string.emergency_alert));
        Activity editor = Robolectric.buildActivity(ModifyEntityActivity.class, write).setup().get();
        coverOpensTheMediaSheet(editor);
        ((EditText) editor.findViewById(R.id.et_edit_title)).setText("Bridge closed");
        // The description field must be the one wrapped by til_edit_description before text is set
        // on it.
        assertTrue(editor.findViewById(R.id.et_edit_description) == ((TextInputLayout) editor.findViewById(R.id.til_edit_description)).getEditText());
        ((EditText) editor.findViewById(R.id.et_edit_description)).setText("Use the ferry");
        shadowOf(editor).clickMenuItem(R.id.menu_send);
        Host.await(editor, editor::isFinishing);
        // The first emergency in the server's list must carry the title just sent.
        assertEquals("Bridge closed", JsonParser.parseString(Accounts.call(server, eli, "GET", "emergencies", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** From the hub, its events' add item opens the event editor, which scrolls to its all-day box; a tap checks it. */
    @Test
    public void eventEditorShowsItsAllDayBox() throws Exception {
        Person eva = Accounts.register(server, "eva.story@example.org", "Eva", "Editor");
        Accounts.signIn(eva);
        openNews(); // the hub, which takes in the organisation's permissions
        Activity events = HubScreens.openFeature(server, eva, organizationId, new EventsFlow(false));
        HubScreens.tapItem(events, R.id.menu_add_new);
        Activity editor = HubScreens.leave(events);
        CheckBox allDay = (CheckBox) HubScreens.find(editor.getWindow().getDecorView(), editor.getString(R.string.all_day));
        // Asks the box's parents to scroll its whole rectangle into view at once, so the
        // visibility check below sees it on screen.
        allDay.requestRectangleOnScreen(new Rect(0, 0, allDay.getWidth(), allDay.getHeight()), true);
        // getGlobalVisibleRect answers false when no part of the box is visible, so this fails if
        // the scroll did not bring it into view.
        assertTrue(editor instanceof ModifyEntityActivity && HubScreens.sized(editor, allDay.getText().toString())
                && allDay.getGlobalVisibleRect(new Rect()));
        // A click toggles a CheckBox, so it reads checked afterwards only if it started unchecked.
        allDay.performClick();
        assertTrue(allDay.isChecked());
    }

    /** The editor's cover row shows its words; a tap opens the sheet that picks a photo or video. */
    static void coverOpensTheMediaSheet(Activity editor) {
        String cover = editor.getString(R.string.add_a_cover_photo_or_video_optional);
        // The cover row must be sized before Taps.tap finds and taps it by its words inside the
        // content view.
        assertTrue(HubScreens.sized(editor, cover) && Taps.tap(editor.findViewById(android.R.id.content), cover));
        // Idling the main looper lets the tap's queued work show the sheet before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && Host.texts(sheet.getWindow().getDecorView()).contains(editor.getString(R.string.attach_photo)));
        // Dismissing the sheet frees the editor for the next tap, as when pickVideoCover taps the
        // cover row again.
        sheet.dismiss();
    }

    /**
     * Taps the editor's cover row and "Attach video"; the device's file picker hands back a clip,
     * which uploads until the cover's words give way.
     */
    public static void pickVideoCover(Activity editor) throws IOException {
        ResolveInfo files = new ResolveInfo();
        files.activityInfo = new ActivityInfo();
        files.activityInfo.packageName = "com.example.files";
        files.activityInfo.name = "Files";
        // Registers a resolve entry for the video picker intent so the package manager reports an
        // activity that can handle it.
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(IntentFactory.videoPickerIntent(), files);
        String cover = editor.getString(R.string.add_a_cover_photo_or_video_optional);
        assertTrue(Taps.tap(editor.findViewById(android.R.id.content), cover));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), editor.getString(R.string.attach_video)));
        // Writes 2048 zero bytes to clip.mp4 in the editor's cache directory; the picker's result
        // below points at this file.
        File clip = new File(editor.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[2048]);
        // Answers the editor's pending startActivityForResult with RESULT_OK and the file's URI as
        // data, as a picker would.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        // The cover's words vanishing from the content view is the sign that the upload has
        // finished.
        Host.await(editor, () -> HubScreens.find(editor.findViewById(android.R.id.content), cover) == null);
    }

    /** A stored video cover: the video's protocol-relative address as its url, its picture as its thumbnail; answers the url. */
    public static String storedVideo(JsonObject cover) {
        String video = cover.get("url").getAsString();
        assertTrue(cover.toString(), video.matches("//127\\.0\\.0\\.1:\\d+/.*streaming/videos/\\w+")
                && cover.get("thumbnail").getAsString().matches("https?://127\\.0\\.0\\.1:\\d+/.*streaming/thumbnails/\\w+"));
        return video;
    }

    /** The screen's play button, once shown with a size, opens the viewer, which loads the video at "http:" and its address. */
    public static void playOpensTheVideo(Activity screen, String video) {
        View play = screen.findViewById(R.id.play_video_button);
        // The button is only clicked once it is shown with a width.
        Host.await(screen, () -> play.isShown() && play.getWidth() > 0);
        play.performClick();
        WebView web = HubScreens.opened(screen, ViewerActivity.class).findViewById(R.id.viewer_web);
        Host.await(screen, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http:" + video, shadowOf(web).getLastLoadedUrl());
        assertEquals("127.0.0.1", Uri.parse(shadowOf(web).getLastLoadedUrl()).getHost());
    }

    /** The hub of the organisation, its NEWS tile, and the news list it opens. */
    static FragmentActivity openNews() throws Exception {
        OrganizationActivity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
        RecyclerView tiles = hub.findViewById(R.id.rvOrganizationApps);
        Host.await(hub, () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        // layout gives the tile list a size so it creates child views; without it getChildAt(0)
        // would be null.
        layout(tiles);
        tiles.getChildAt(0).performClick();
        // The next screen's class is loaded from the intent's component name, so the test builds
        // whichever screen the tile chose.
        Intent open = shadowOf(hub).getNextStartedActivity();
        FragmentActivity news = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        // Returns only once a resumed NewsFragment exists somewhere in the screen's fragment tree.
        Host.await(news, () -> newsList(news.getSupportFragmentManager()) != null);
        return news;
    }

    /** Opens the news list's add sheet, taps the row with that title and answers the editor it starts. */
    static Intent choose(FragmentActivity news, String title) {
        // Clicking the menu item through the shadow runs the activity's option handling for
        // menu_add_new.
        shadowOf(news).clickMenuItem(R.id.menu_add_new);
        // Idling the main looper lets the sheet show before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.recycler_view);
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose texts include the title is clicked; with no match nothing starts,
            // and getNextStartedActivity then answers null.
            if (texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        }
        return shadowOf(news).getNextStartedActivity();
    }

    /** The news list, which the hub's feature screen holds inside its own fragment. */
    static NewsFragment newsList(FragmentManager fragments) {
        // Searches depth-first and answers a resumed NewsFragment at this level first. Otherwise
        // it searches each fragment's children, including those of a NewsFragment that is not
        // resumed. Fragments with no host are skipped because getChildFragmentManager throws on a
        // fragment that is not attached. The answer is null if nothing matches.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof NewsFragment && fragment.isResumed()) return (NewsFragment) fragment;
            NewsFragment inner = fragment.getHost() == null ? null : newsList(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    // Collects non-empty TextView texts depth-first, each parent before its children; an EditText
    // is a TextView, so typed text counts too.
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static void layout(View view) {
        // Measures 720 pixels wide exactly and up to 1280 tall, then places the view at 720 by
        // 1280 from the origin, whatever screen is configured.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, 1280);
    }
}
