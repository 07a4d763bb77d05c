package com.quaneto.common.app.post.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quaneto.app.BaseApplication;
import com.quaneto.attachments.AttachmentsTest;
import com.quaneto.common.app.attachment.ViewerActivity;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.ModifyEntityActivity;
import com.quaneto.ui.fragment.LikesBottomSheetDialog;
import com.quaneto.ui.fragment.feed.FeedFragment;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * A post opened from the feed: a like counts and its sheet lists who liked; a blank comment is not
 * sent, written ones show newest first. Its photo shows as a small square beside its name, with the words and
 * comments on the first page, and opens in the viewer; a video's row shows the play mark. A post that was
 * removed says so when its link is opened. When its author swaps the photo for a PDF in the editor, the
 * reloaded row shows the PDF's icon; swapped for a link and then a PDF again, the row shows the file's extension line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class PostDetailsTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    // a phone's screen (360 x 640 dp), the texts measured in their font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void likeShowsWhoLikedAndBlankCommentIsNotSent() throws Exception {
        Person amy = Accounts.register(server, "amy.details@example.org", "Amy", "Author");
        String postId = JsonParser.parseString(Accounts.call(server, amy, "POST", "posts",
                "{\"type\":10,\"description\":\"Volunteers needed at the clinic\",\"attachments\":[{\"url\":\""
                        + photo(server) + "\",\"name\":\"clinic-door.png\",\"type\":\"image/png\"}]}")).getAsJsonObject().get("id").getAsString();
        Accounts.call(server, amy, "POST", "posts/" + postId + "/comment", "{\"text\":\"Bring water\"}");
        Accounts.signIn(Accounts.register(server, "ben.details@example.org", "Ben", "Liker"));
        Activity home = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(home, () -> Host.texts(home).contains("Volunteers needed at the clinic"));

        // The row's comment button opens the post's details.
        RecyclerView rows = feed(home).getView().findViewById(R.id.recyclerview);
        rows.findViewById(R.id.post_comment_button).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<PostDetailsActivity> shown = Robolectric.buildActivity(PostDetailsActivity.class, open).setup();
        FragmentActivity details = shown.get();
        Host.await(details, () -> Host.texts(details).contains("Volunteers needed at the clinic")
                && HubScreens.sized(details, details.getString(R.string.post)));
        firstPageShows(details, "Volunteers needed at the clinic", "clinic-door", "Bring water");

        // The post has no link, so no link preview shows; its like control is shown with a size.
        View like = details.findViewById(R.id.post_like_count_icon);
        assertTrue(like.isShown() && like.getWidth() > 0 && like.getHeight() > 0 && !Host.texts(details).contains("Title"));
        like.performClick();
        TextView likes = details.findViewById(R.id.post_like_count_textview);
        Host.await(details, () -> likes.getText().toString().equals("You like this post"));
        likes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LikesBottomSheetDialog sheet = (LikesBottomSheetDialog) details.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LikesBottomSheetDialog).findFirst().get();
        Host.await(details, () -> sheet.getView() != null && texts(sheet.getView()).contains("Ben Liker"));

        // A comment of spaces only is not sent.
        ((EditText) details.findViewById(R.id.new_comment_edittext)).setText("   ");
        View send = details.findViewById(R.id.send_imagebutton);
        assertTrue(send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
        send.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, JsonParser.parseString(Accounts.call(server, amy, "GET", "posts/" + postId, null))
                .getAsJsonObject().get("numOfComments").getAsInt());

        // A second and a third comment each show once, newest at the top, also when the post is opened again.
        ((EditText) details.findViewById(R.id.new_comment_edittext)).setText("Leaving Hoedspruit at 6:30");
        send.performClick();
        Host.await(details, () -> comments(details).equals(Arrays.asList("Leaving Hoedspruit at 6:30", "Bring water")));
        ((EditText) details.findViewById(R.id.new_comment_edittext)).setText("Room for two more");
        send.performClick();
        java.util.List<String> newestFirst = Arrays.asList("Room for two more", "Leaving Hoedspruit at 6:30", "Bring water");
        Host.await(details, () -> comments(details).equals(newestFirst));

        // A tap on the photo's row opens it in the viewer.
        assertTrue(Taps.tap(details.getWindow().getDecorView(), "clinic-door"));
        shown.pause();
        AttachmentsTest.fillsThePage(HubScreens.opened(details, ViewerActivity.class), R.id.pv_zoom);
        shown.stop();

        // The author swaps the photo for a video: its row shows the play mark over the video's picture.
        String stream = JsonParser.parseString(Accounts.call(server, amy, "GET", "streaming/upload", null)).getAsJsonObject().get("streamId").getAsString();
        Accounts.call(server, amy, "PUT", "posts/" + postId, "{\"attachments\":[{\"url\":\"" + server.getBaseUrl() + "streaming/videos/" + stream
                + "\",\"thumbnail\":\"" + server.getBaseUrl() + "streaming/thumbnails/" + stream + "\",\"name\":\"drill.mp4\",\"type\":\"video/mp4\"}]}");
        Activity again = Robolectric.buildActivity(PostDetailsActivity.class, open).setup().get();
        Host.await(again, () -> comments(again).equals(newestFirst) && HubScreens.sized(again, "drill"));
        ImageView play = again.findViewById(R.id.ivVideoPlay);
        Rect playAt = new Rect(), pictureAt = new Rect();
        assertTrue(play.isShown() && play.getDrawable() != null && play.getGlobalVisibleRect(playAt) && playAt.width() > 0 && playAt.height() > 0
                && again.findViewById(R.id.niv_attachment_image_sub).getGlobalVisibleRect(pictureAt) && pictureAt.contains(playAt));
    }

    @Test
    // the first test's sandbox: each sandbox has its own server and certificate, and the JVM trusts the first that served a picture
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void authorSwapsThePhotoForAPdfAndTheRowShowsItsIcon() throws Exception {
        Person amy = Accounts.register(server, "amy.swap@example.org", "Amy", "Author");
        String postId = JsonParser.parseString(Accounts.call(server, amy, "POST", "posts", "{\"type\":10,\"description\":\"Shift rota\",\"attachments\":[{\"url\":\""
                + photo(server) + "\",\"name\":\"rota-board.png\",\"type\":\"image/png\"}]}")).getAsJsonObject().get("id").getAsString();
        Accounts.signIn(amy);
        ActivityController<PostDetailsActivity> shown = Robolectric.buildActivity(PostDetailsActivity.class, link(postId)).setup();
        Activity details = shown.get();
        ImageView picture = details.findViewById(R.id.niv_attachment_image_sub);
        Host.await(details, () -> HubScreens.sized(details, "rota-board") && picture.isShown() && picture.getDrawable() != null);

        // Edit starts the editor, the details left meanwhile; the editor saves a PDF in the photo's place and answers RESULT_OK.
        HubScreens.tapItem(details, R.id.menu_edit);
        Host.await(details, () -> shadowOf(details).peekNextStartedActivityForResult() != null);
        Intent edit = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(ModifyEntityActivity.class.getName(), edit.getComponent().getClassName());
        shown.pause().stop();
        Accounts.call(server, amy, "PUT", "posts/" + postId, "{\"attachments\":[{\"url\":\"" + server.getBaseUrl()
                + "files/none\",\"name\":\"rota.pdf\",\"type\":\"application/pdf\"}]}");
        shown.restart();
        shadowOf(details).receiveResult(edit, Activity.RESULT_OK, null);
        shown.resume();

        // The reloaded row shows the PDF's icon with a size, not the photo's picture.
        ImageView icon = details.findViewById(R.id.iv_attachment_image_sub);
        Host.await(details, () -> HubScreens.sized(details, "rota"));
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0 && icon.getDrawable() != null && icon.getColorFilter() == null && !picture.isShown());

        // The author swaps the PDF for a link, then the link for a new PDF: each reload shows its row, the file's with its extension line
        // and its name in the file's colour, not the link's.
        TextView name = details.findViewById(R.id.tv_attachment_title_sub);
        int fileColour = name.getCurrentTextColor();
        String[][] swaps = {{"{\"attachments\":[],\"links\":[\"https://example.org/rota\"]}", "https://example.org/rota"},
                {"{\"links\":[],\"attachments\":[{\"url\":\"" + server.getBaseUrl() + "files/none\",\"name\":\"rota-v2.pdf\",\"type\":\"application/pdf\"}]}", "rota-v2"}};
        for (String[] swap : swaps) {
            HubScreens.tapItem(details, R.id.menu_edit);
            Host.await(details, () -> shadowOf(details).peekNextStartedActivityForResult() != null);
            Intent again = shadowOf(details).getNextStartedActivityForResult().intent;
            shown.pause().stop();
            Accounts.call(server, amy, "PUT", "posts/" + postId, swap[0]);
            shown.restart();
            shadowOf(details).receiveResult(again, Activity.RESULT_OK, null);
            shown.resume();
            Host.await(details, () -> HubScreens.sized(details, swap[1]));
        }
        assertTrue(HubScreens.sized(details, "pdf") && name.getCurrentTextColor() == fileColour);
    }

    @Test
    public void removedPostSaysItIsNoLongerAvailable() throws Exception {
        Person cat = Accounts.register(server, "cat.details@example.org", "Cat", "Author");
        String postId = JsonParser.parseString(Accounts.call(server, cat, "POST", "posts",
                "{\"type\":10,\"description\":\"Gone soon\"}")).getAsJsonObject().get("id").getAsString();
        Accounts.call(server, cat, "DELETE", "posts/" + postId, null);
        Accounts.signIn(Accounts.register(server, "dan.details@example.org", "Dan", "Reader"));

        Application app = RuntimeEnvironment.getApplication();
        Activity details = Robolectric.buildActivity(PostDetailsActivity.class, link(postId)).setup().get();
        Host.await(details, () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains(app.getString(R.string.this_item_is_no_longer_available)));
    }

    /** The post's link, as the link service hands it to the app. */
    private static Intent link(String postId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkData data = new DeepLinkData();
        data.setData(new JSONObject("{\"post-inGroup\":\"true\",\"postId\":\"" + postId + "\",\"groupId\":\"g1\"}"));
        return ((BaseApplication) app).getNetworkComponent().getDeepLinkRegistry().findRoute(data, true).buildIntent(app);
    }

    /** A 1080 x 1080 photo on the server, as its author uploaded it; answers its address. */
    public static String photo(MembersServer server) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1080, 1080, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        return server.addPhoto(png.toByteArray(), "image/png");
    }

    /**
     * The details' words, its attachment row (the loaded picture a square of about 48 dp, the file's name) and
     * the comment show whole on the first page, within the screen's height.
     */
    public static void firstPageShows(Activity details, String words, String name, String comment) {
        ImageView picture = details.findViewById(R.id.niv_attachment_image_sub);
        View root = details.getWindow().getDecorView();
        Host.await(details, () -> picture.getDrawable() != null && HubScreens.find(root, comment) != null);
        int side = Math.round(48 * details.getResources().getDisplayMetrics().density);
        assertTrue(Math.abs(picture.getWidth() - side) <= 1 && picture.getHeight() == picture.getWidth());
        for (View view : new View[]{HubScreens.find(root, words), picture, HubScreens.find(root, name), HubScreens.find(root, comment)}) {
            Rect shown = new Rect();
            assertTrue(view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && view.getHeight() > 0
                    && shown.width() > 0 && shown.bottom <= root.getHeight());
        }
    }

    /** The texts of the comment rows shown with a size, top to bottom. */
    public static java.util.List<String> comments(Activity details) {
        RecyclerView list = details.findViewById(R.id.recyclerview);
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).isShown() && list.getChildAt(i).getHeight() > 0) rows.add(list.getChildAt(i));
        }
        rows.sort(java.util.Comparator.comparingInt(View::getTop));
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (View row : rows) texts.add(((TextView) row.findViewById(R.id.comment_textview)).getText().toString());
        return texts;
    }

    private static java.util.List<String> texts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, java.util.List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static FeedFragment feed(Activity home) {
        for (Fragment screen : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (child instanceof FeedFragment) return (FeedFragment) child;
            }
        }
        return null;
    }
}
