package com.quaneto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.quaneto.attachments.AttachmentsTest;
import com.quaneto.common.app.attachment.ViewerActivity;
import com.quaneto.common.app.post.view.PostDetailsTest;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A member reads an organisation's news from its hub (NEWS tile): the story is listed, opens in
 * its details, where a blank comment is ignored and written ones show newest first; its photo shows as a
 * small square beside its name, with the words and comments on the first page, and opens in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class NewsReadTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        NewsStoryTest.organizationId = server.addOrganization("{\"name\":\"Lakeside Rescue\",\"apps\":[{\"app\":\"NEWS\"}]}");
    }

    @Test
    // a phone's width, the bar's title measured in its font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storyIsListedOpenedAndCommented() throws Exception {
        Person eda = Accounts.register(server, "eda.read@example.org", "Eda", "Editor");
        String storyId = JsonParser.parseString(Accounts.call(server, eda, "POST", "news", "{\"type\":8,\"name\":\"Clinic opens\","
                + "\"description\":\"The new clinic opens on Monday\",\"organization\":{\"id\":\"" + NewsStoryTest.organizationId + "\"},"
                + "\"attachments\":[{\"url\":\"" + PostDetailsTest.photo(server) + "\",\"name\":\"ribbon-cutting.png\",\"type\":\"image/png\"}]}"))
                .getAsJsonObject().get("id").getAsString();
        Accounts.signIn(Accounts.register(server, "ben.read@example.org", "Ben", "Reader"));
        FragmentActivity news = NewsStoryTest.openNews();
        Host.await(news, () -> {
            View rows = news.findViewById(R.id.vp_feed).findViewById(R.id.recyclerview);
            NewsStoryTest.layout(rows);
            return NewsStoryTest.texts(rows).contains("Clinic opens");
        });

        ((ViewGroup) news.findViewById(R.id.vp_feed).findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        while (open.getComponent() == null) open = shadowOf(news).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(type, open).setup();
        Activity details = shown.get();
        Host.await(details, () -> Host.texts(details).contains("The new clinic opens on Monday")
                && HubScreens.sized(details, details.getString(R.string.story)));
        // the bar shows its title whole beside its items
        assertEquals(0, HubScreens.find(HubScreens.bar(details), details.getString(R.string.story)).getLayout().getEllipsisCount(0));

        // A blank comment is not sent; a written one is added.
        EditText comment = details.findViewById(R.id.new_comment_edittext);
        comment.setText("  ");
        View send = details.findViewById(R.id.send_imagebutton);
        assertTrue(send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
        send.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        comment.setText("Well done");
        send.performClick();
        Host.await(details, () -> "1".equals(((TextView) details.findViewById(R.id.post_comment_count_textview)).getText().toString()));
        assertEquals(1, JsonParser.parseString(Accounts.call(server, eda, "GET", "news/" + storyId, null))
                .getAsJsonObject().get("numOfComments").getAsInt());
        PostDetailsTest.firstPageShows(details, "The new clinic opens on Monday", "ribbon-cutting", "Well done");

        // A second and a third comment each show once, newest at the top, also when the story is opened again.
        comment.setText("See you there");
        send.performClick();
        Host.await(details, () -> PostDetailsTest.comments(details).equals(Arrays.asList("See you there", "Well done")));
        comment.setText("Bringing the kids");
        send.performClick();
        List<String> newestFirst = Arrays.asList("Bringing the kids", "See you there", "Well done");
        Host.await(details, () -> PostDetailsTest.comments(details).equals(newestFirst));

        // Share sends the story's title and link; Copy link copies the link.
        HubScreens.tapItem(details, R.id.menu_share);
        assertTrue(Host.shared(details).contains("Clinic opens"));
        HubScreens.tapItem(details, R.id.menu_copy_link);
        Host.copied(details);

        // A tap on the photo's row opens it in the viewer.
        assertTrue(Taps.tap(details.getWindow().getDecorView(), "ribbon-cutting"));
        shown.pause();
        AttachmentsTest.fillsThePage(HubScreens.opened(details, ViewerActivity.class), R.id.pv_zoom);
        shown.stop();
        Activity again = Robolectric.buildActivity(type, open).setup().get();
        Host.await(again, () -> PostDetailsTest.comments(again).equals(newestFirst));
    }
}
