/*
 * Tests writing, liking, commenting on and editing feed posts end to end under Robolectric against
 * one local server that serve starts for the class. Each test registers accounts under its own
 * email addresses, creates content through Accounts.call, signs in and builds the main screen,
 * then polls with Accounts.await or Host.await until the feed shows what is expected. Screens
 * opened from a screen are not launched by Robolectric; the tests read the started intent and
 * build that activity themselves, one screen at a time. Layout checks compare the on-screen tops
 * and widths of a row's title, text and controls.
 */
package com.quaneto.ui.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;

import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.EditLinksActivity;
import com.quaneto.ui.activity.ModifyEntityActivity;
import com.quaneto.ui.activity.post_resource.SelectPostGroupActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** Writing a post from the feed, then liking it: both change what the feed shows. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedPostTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void writtenPostAppearsAndLikeCounts() throws Exception {
        // Registering and signing in in one step makes the writer the account the feed acts as.
        Accounts.signIn(Accounts.register(server, "cat.feedpost@example.org", "Cat", "Writer"));
        Intent main = IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(MainScreenActivity.class, main).setup().get();
        // The feed fragment and its view appear only after setup, so the test waits before using
        // either.
        Accounts.await(() -> feed(home) != null && feed(home).getView() != null);
        FeedFragment feed = feed(home);

        // "Write post" opens the post editor; the text is sent with the editor's send item.
        feed.getView().findViewById(R.id.button_write_new_post).performClick();
        // The click only records the editor's intent; the editor is built from that intent on the
        // next line.
        Intent write = shadowOf(home).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(ModifyEntityActivity.class, write).setup().get();
        // Counts EditText views among the editor's touchable views; exactly one text field is
        // expected.
        assertEquals(1, editor.getWindow().getDecorView().getTouchables().stream().filter(v -> v instanceof EditText).count());
        // Its post-to, attachments and links rows show their words and open the group picker, the attachments and the links.
        View form = editor.findViewById(android.R.id.content);
        // The label must be laid out with a size before it is tapped; && skips the tap when it is
        // not.
        assertTrue(HubScreens.sized(editor, "Post to") && Taps.tap(form, "Post to"));
        // Host.started is given the activity's class name as a string.
        assertTrue(Host.started(editor, "com.quaneto.ui.activity.post_resource.SelectPostGroupActivity"));
        assertTrue(HubScreens.sized(editor, "Add attachments") && Taps.tap(form, "Add attachments"));
        assertTrue(Host.started(editor, "com.quaneto.common.app.attachment.AttachmentsActivity"));
        assertTrue(HubScreens.sized(editor, "Add links") && Taps.tap(form, "Add links"));
        // the links screen's Add row lists the typed address
        Activity links = HubScreens.opened(editor, EditLinksActivity.class);
        ((EditText) links.findViewById(R.id.et_edit_link_url)).setText("example.org/cakes");
        // Tapping Add takes the address typed into the URL field.
        assertTrue(HubScreens.sized(links, "Add") && Taps.tap(links.findViewById(android.R.id.content), "Add"));
        // Idling the main looper runs the posted work so the new row is on screen before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HubScreens.sized(links, "http://example.org/cakes"));
        ((EditText) editor.findViewById(R.id.ed_link_preview)).setText("Cake sale on Friday");
        // Sending finishes the editor once the post is saved, which is what the await below waits
        // for.
        shadowOf(editor).clickMenuItem(R.id.menu_send);
        Accounts.await(editor::isFinishing);

        // Pulling the feed down shows the new post.
        feed.onRefresh();
        // Host.texts collects the screen's texts, so the post is found wherever its row sits.
        Accounts.await(() -> Host.texts(home).contains("Cake sale on Friday"));

        // Liking it shows one like on its row.
        View like = feed.getView().findViewById(R.id.post_like_button);
        // This is the first like button in the feed's view tree, which is the one the new post's
        // row is expected to have.
        like.performClick();
        // likeCount reads the first like-count view in the list and returns null until it exists,
        // so the poll keeps waiting.
        Accounts.await(() -> "1".equals(likeCount(feed)));
    }

    @Test
    public void commentFromTheFeedCounts() throws Exception {
        Person author = Accounts.register(server, "fay.feedpost@example.org", "Fay", "Poster");
        // The post is made by another account before the reader signs in, so the feed shows it as
        // someone else's.
        Accounts.call(server, author, "POST", "posts", "{\"type\":10,\"description\":\"Who can drive on Sunday?\"}");
        Accounts.signIn(Accounts.register(server, "gus.feedpost@example.org", "Gus", "Helper"));
        Intent main = IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(MainScreenActivity.class, main).setup().get();
        // Both the feed's view and the post's text must be present before the row is looked up.
        Accounts.await(() -> feed(home) != null && feed(home).getView() != null
                && Host.texts(home).contains("Who can drive on Sunday?"));
        FeedFragment feed = feed(home);

        // The row reads as a post: author and date above its text, small like and comment controls
        // below it; the row's comment button opens the post with its comment field.
        View said = HubScreens.find(feed.getView(), "Who can drive on Sunday?"), row = said;
        while (row.getParent() != feed.getView().findViewById(R.id.recyclerview)) row = (View) row.getParent();
        // The row must show the author's full name and a date that is not empty.
        assertTrue(HubScreens.find(row, "Fay Poster") != null && ((TextView) row.findViewById(R.id.tv_post_date)).length() > 0);
        View comment = row.findViewById(R.id.post_comment_button);
        // Index 1 of each array is the view's top on screen; the comment control's top must be
        // greater, so it sits below the text.
        int[] text = new int[2], control = new int[2];
        said.getLocationOnScreen(text);
        comment.getLocationOnScreen(control);
        // Both the comment and the like controls must each take less than half of the row's width.
        assertTrue(comment.isShown() && comment.getHeight() > 0 && comment.getWidth() < row.getWidth() / 2
                && control[1] > text[1] && row.findViewById(R.id.post_like_button).getWidth() < row.getWidth() / 2);
        // The row's blank space (the row itself, not its text) opens the post.
        HubScreens.tapRow(home, "Who can drive on Sunday?");
        // Host.started is given the post details screen's class name as a string.
        assertTrue(Host.started(home, "com.quaneto.common.app.post.view.PostDetailsActivity"));
        comment.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The screen's class is loaded by name from the intent's component, so the test does not
        // depend on it directly.
        Activity details = Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        Accounts.await(() -> Host.texts(details).contains("Who can drive on Sunday?"));
        ((EditText) details.findViewById(R.id.new_comment_edittext)).setText("I can");
        // After sending, the details screen's own comment count must show 1.
        details.findViewById(R.id.send_imagebutton).performClick();
        Accounts.await(() -> "1".equals(((android.widget.TextView) details.findViewById(R.id.post_comment_count_textview))
                        .getText().toString()));

        // Back on the feed, a refresh shows the post's comment count.
        feed.onRefresh();
        // The count view is looked up again on each poll because a refresh can rebind the list's
        // rows.
        Accounts.await(() -> {
            TextView count = feed.getView().findViewById(R.id.recyclerview).findViewById(R.id.post_comment_count_textview);
            return count != null && "1".equals(count.getText().toString());
        });
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void aMembersEventNewsAndAlertReadAsSuch() throws Exception {
        Person host = Accounts.register(server, "hal.feedpost@example.org", "Hal", "Host");
        // The event, news and alert are each posted to their own endpoint with their own type
        // number.
        Accounts.call(server, host, "POST", "events", "{\"type\":7,\"name\":\"Street party\",\"description\":\"Bring a chair\","
                + "\"startDate\":\"2031-05-01T09:00:00.000Z\",\"endDate\":\"2031-05-01T17:00:00.000Z\"}");
        Accounts.call(server, host, "POST", "news", "{\"type\":8,\"name\":\"Bake sale\",\"description\":\"Cakes at noon\"}");
        Accounts.call(server, host, "POST", "emergencies", "{\"type\":2,\"name\":\"Road flooded\",\"description\":\"Take the bridge\"}");
        Accounts.signIn(Accounts.register(server, "ida.feedpost@example.org", "Ida", "Reader"));
        Activity home = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // All three titles must be on screen before any row is inspected.
        Accounts.await(() -> Host.texts(home).containsAll(java.util.Arrays.asList("Street party", "Bake sale", "Road flooded")));

        // Each row reads as its kind: its title above its text; news and alerts have a small comment
        // control below, an event (whose row binds neither like nor comment) shows neither.
        View list = feed(home).getView().findViewById(R.id.recyclerview);
        // Each pair is a title and the text expected below it in the same row.
        for (String[] said : new String[][] {{"Street party", "Bring a chair"}, {"Bake sale", "Cakes at noon"}, {"Road flooded", "Take the bridge"}}) {
            View title = HubScreens.find(list, said[0]), text = HubScreens.find(list, said[1]), row = text;
            while (row.getParent() != list) row = (View) row.getParent();
            // This is null for the event row, so that row is handled before any of the button's
            // members are used.
            View comment = row.findViewById(R.id.post_comment_button);
            if (said[0].equals("Street party")) {
                // For the event row, only the title's place above the text is checked, and there
                // must be no comment button and no "Like" or "Comment" text.
                assertTrue(top(title) < top(text) && comment == null && HubScreens.find(row, "Like") == null
                        && HubScreens.find(row, "Comment") == null);
                continue;
            }
            // The title is passed as the failure message, so a failing assertion names its row.
            assertTrue(said[0], comment.isShown() && comment.getHeight() > 0 && comment.getWidth() < row.getWidth() / 2
                    && top(title) < top(text) && top(text) < top(comment));
        }
    }

    @Test
    public void ownPostEditedFromItsDetailsStaysOnTheFeed() throws Exception {
        Person me = Accounts.register(server, "joy.feedpost@example.org", "Joy", "Editor");
        Accounts.call(server, me, "POST", "posts", "{\"type\":10,\"description\":\"Choir at six\"}");
        Accounts.signIn(me);
        Activity home = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The post's text must be on the feed before it can be tapped.
        Accounts.await(() -> feed(home) != null && Host.texts(home).contains("Choir at six"));

        // Its text opens the post (the feed's location prompt passed over); its menu's Edit opens
        // the editor, whose send saves the change.
        while (shadowOf(home).getNextStartedActivity() != null) continue;
        // The tap must land on the post's text; Taps.tap returns false when nothing with that text
        // is found.
        assertTrue(Taps.tap(feed(home).getView(), "Choir at six"));
        Activity details = HubScreens.next(home);
        Host.await(details, () -> Host.texts(details).contains("Choir at six"));
        // Edit is chosen from the details screen's menu, and the looper is idled so the editor's
        // intent is recorded.
        shadowOf(details).clickMenuItem(R.id.menu_edit);
        shadowOf(Looper.getMainLooper()).idle();
        Activity editor = HubScreens.next(details);
        ((EditText) editor.findViewById(R.id.ed_link_preview)).setText("Choir at seven");
        // Sending saves the change and finishes the editor, which the await below waits for.
        shadowOf(editor).clickMenuItem(R.id.menu_send);
        Accounts.await(editor::isFinishing);

        // Back on the feed, a refresh shows the edited post.
        feed(home).onRefresh();
        // The edited text must appear on the feed after the refresh.
        Accounts.await(() -> Host.texts(home).contains("Choir at seven"));
    }

    @Test
    public void aBadgeBroadcastAsTheMainScreenCloses() throws Exception {
        Accounts.signIn(Accounts.register(server, "kim.feedpost@example.org", "Kim", "Leaving"));
        // The controller is kept so the test can take the main screen through its lifecycle after
        // setup.
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup();
        Accounts.await(() -> feed(main.get()) != null && feed(main.get()).getView() != null);

        // The message store's badge broadcast (a new message) goes out as the member leaves.
        main.get().sendBroadcast(new Intent("m_budge_broadcast"));
        main.pause().stop().destroy();
        // Idling runs the work still pending after destroy; the test has no assertion and passes
        // if none of it throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The post's group picker lists the groups the writer is in, not one she is only invited to. */
    @Test
    public void postToListsJoinedGroupsOnly() throws Exception {
        Person owner = Accounts.register(server, "ola.feedpost@example.org", "Ola", "Owner");
        Person ivy = Accounts.register(server, "ivy.feedpost@example.org", "Ivy", "Writer");
        // The owner creates the first group and its id is read from the server's JSON reply; the
        // writer then joins it herself.
        String choir = JsonParser.parseString(Accounts.call(server, owner, "POST", "community",
                "{\"name\":\"Hill choir\",\"accessType\":1,\"organization\":{\"id\":\"o-feedpost\",\"name\":\"Red Cross\"}}")).getAsJsonObject().get("id").getAsString();
        Accounts.call(server, ivy, "POST", "community/" + choir + "/members", "{}");
        // The second group gets only an invitation for the writer, so she is never a member of it.
        String chess = JsonParser.parseString(Accounts.call(server, owner, "POST", "community",
                "{\"name\":\"Chess club\",\"accessType\":1,\"organization\":{\"id\":\"o-feedpost\",\"name\":\"Red Cross\"}}")).getAsJsonObject().get("id").getAsString();
        Accounts.call(server, owner, "POST", "community/" + chess + "/members/invitation", "{\"userIds\":[\"" + ivy.id + "\"]}");
        Accounts.signIn(ivy);

        // The picker is built straight from an explicit intent, not reached through the editor.
        Activity picker = Robolectric.buildActivity(SelectPostGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPostGroupActivity.class)).setup().get();
        // The wait ends only once the joined group shows with a size, so the absence check below
        // runs on a loaded list.
        Accounts.await(() -> HubScreens.sized(picker, "Hill choir"));
        // On failure, the message lists every text on the picker.
        assertFalse(Host.texts(picker).toString(), Host.texts(picker).contains("Chess club"));
    }

    /**
     * Same search as in the other feed tests: one level of child fragments under each top-level
     * fragment, or null when none is a FeedFragment.
     */
    private static FeedFragment feed(Activity home) {
        for (Fragment screen : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (child instanceof FeedFragment) return (FeedFragment) child;
            }
        }
        return null;
    }

    private static int top(View view) {
        // Index 1 of the location array is the view's top edge on screen, in pixels.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static String likeCount(FeedFragment feed) {
        // Takes the first like-count view found in the list, and returns null while no row has one
        // yet.
        View count = feed.getView().findViewById(R.id.recyclerview).findViewById(R.id.post_like_count_textview);
        return count == null ? null : ((android.widget.TextView) count).getText().toString();
    }
}
