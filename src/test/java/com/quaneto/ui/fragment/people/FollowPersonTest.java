/*
 * Drives the profile and People screens under Robolectric against a local MembersServer that
 * starts once for the class, and checks that following another member updates the toggle, the
 * follower count and the server's own record. Accounts, posts and a subscription are set up
 * through direct server calls, and only then is a member signed in, so every screen built
 * afterwards acts as that member. Waits go through the local await helper, which pumps the main
 * looper until a condition holds, because results arrive from the app's background requests. The
 * second test sets a 320 dp screen with native graphics so the toolbar's title layout can be
 * measured.
 */
package com.quaneto.ui.fragment.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.activity.PeopleActivity;
import com.quaneto.ui.activity.ProfileActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** A member opens another member's profile (IntentFactory.profileIntent) and follows them. */
@RunWith(RobolectricTestRunner.class)
public class FollowPersonTest {

    /**
     * Shared by both tests; each test registers accounts with distinct emails so they do not
     * collide on the one server.
     */
    private static MembersServer server;

    /**
     * Runs once before any test of the class, so the same server serves every test.
     */
    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void followingAPersonShowsThemFollowed() throws Exception {
        // Pat is the profile under test; the two posts give the later search on Pat's Activity
        // page something to filter.
        Person pat = Accounts.register(server, "pat@example.org", "Pat", "Paramedic");
        Accounts.call(server, pat, "POST", "posts", "{\"type\":10,\"description\":\"Boat drill at the harbour\"}");
        Accounts.call(server, pat, "POST", "posts", "{\"type\":10,\"description\":\"First aid refresher\"}");
        // Quinn is followed by Sam on the server, so the Following tab holds a second name that
        // the later "pat" search must hide.
        Person quinn = Accounts.register(server, "quinn@example.org", "Quinn", "Quartermaster");
        Person me = Accounts.register(server, "sam@example.org", "Sam", "Supporter");
        Accounts.call(server, me, "POST", "users/" + quinn.id + "/subscription", "{}");
        // Sign-in comes after the setup calls, so the screens below load as Sam.
        Accounts.signIn(me);

        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the size checks below.
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class,
                IntentFactory.profileIntent(RuntimeEnvironment.getApplication(), pat.id)).setup().get();
        // the profile is bound once its name shows
        await(() -> Host.texts(screen).contains("Pat Paramedic"));
        // another member's Activity page offers search and Send message, nothing that acts on the signed-in member
        assertTrue(HubScreens.showsItem(screen, R.id.menu_searchview) && HubScreens.showsItem(screen, R.id.menu_send_message));
        // Exactly two menu items, so together with the check above the bar holds search and Send
        // message and nothing else.
        assertEquals(2, HubScreens.bar(screen).getMenu().size());
        ToggleButton follow = screen.findViewById(R.id.profile_follow_button);
        assertTrue(follow.getVisibility() == View.VISIBLE && follow.isEnabled());
        // the avatar has its square size; the labelled counters stand within the screen
        View avatar = screen.findViewById(R.id.profile_avatar);
        // The width must be above zero as well, so an unlaid avatar at 0 by 0 cannot pass as
        // square.
        assertTrue(avatar.getWidth() > 0 && avatar.getWidth() == avatar.getHeight());
        TextView followers = screen.findViewById(R.id.profile_followers_count);
        // getLocationInWindow fills x into at[0] and y into at[1]; y plus the view's height is the
        // counter's bottom edge, which must not pass the decor view's height.
        int[] at = new int[2];
        followers.getLocationInWindow(at);
        assertTrue(HubScreens.sized(screen, "Followers") && at[1] + followers.getHeight() <= screen.getWindow().getDecorView().getHeight());
        // a tap on the header shows the more-info panel
        assertTrue(HubScreens.sized(screen, "Pat Paramedic") && Taps.tap(screen.findViewById(R.id.ll_profile_head), "Pat Paramedic"));
        // The panel counts as shown only once its no_attachments text has a size.
        await(() -> HubScreens.sized(screen, screen.getString(R.string.no_attachments)));
        // Before the click the toggle is unchecked and labelled Follow; after it, checked and
        // labelled Following.
        assertFalse(follow.isChecked());
        assertEquals(screen.getString(R.string.follow), follow.getText().toString());

        follow.performClick();
        // The wait also needs the button enabled, so it ends only when the toggle is both checked
        // and usable again.
        await(() -> follow.isEnabled() && follow.isChecked());
        assertEquals(screen.getString(R.string.following), follow.getText().toString());
        // Sam is Pat's only follower, so the count reads "1"; contentEquals compares the
        // CharSequence without converting it.
        await(() -> "1".contentEquals(followers.getText()));

        // Fetching Pat as Sam returns follow true, which shows the follow reached the server and
        // not only the toggle.
        assertTrue(JsonParser.parseString(Accounts.call(server, me, "GET", "users/" + pat.id, null))
                .getAsJsonObject().get("follow").getAsBoolean());

        // a search on Pat's Activity page lists only the matching post; closing it brings both back
        View posts = screen.findViewById(R.id.recyclerview);
        // Both posts must be listed first, so the later absence of one comes from the filter and
        // not from a slow load.
        await(() -> Host.texts(posts).containsAll(Arrays.asList("Boat drill at the harbour", "First aid refresher")));
        // The lowercase query must still match "Boat drill at the harbour".
        HubScreens.search(screen, "boat");
        await(() -> Host.texts(posts).contains("Boat drill at the harbour") && !Host.texts(posts).contains("First aid refresher"));
        ArrayList<View> collapse = new ArrayList<>();
        // The expanded search is closed through the toolbar's collapse button, found by its
        // appcompat content description rather than by id.
        HubScreens.bar(screen).findViewsWithText(collapse, screen.getString(R.string.abc_toolbar_collapse_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one such button, shown and with a width, so the click reaches a visible control.
        assertTrue(collapse.size() == 1 && collapse.get(0).isShown() && collapse.get(0).getWidth() > 0);
        collapse.get(0).performClick();
        await(() -> Host.texts(posts).containsAll(Arrays.asList("Boat drill at the harbour", "First aid refresher")));

        // People: the tabs read as the lists they hold, and Pat is under Following
        Activity people = Robolectric.buildActivity(PeopleActivity.class, IntentFactory.peopleIntent(RuntimeEnvironment.getApplication())).setup().get();
        TabLayout tabs = people.findViewById(R.id.tabs);
        // The tab labels are compared in order, and there must be exactly these two.
        assertEquals(Arrays.asList("Following", "Explore"), Host.texts(tabs));
        await(() -> HubScreens.sized(people, "Pat Paramedic"));
        // a followed row holds no Follow button
        View following = people.getWindow().getDecorView().findViewWithTag("ACTIVE_LIST_TAG");
        assertFalse(Host.texts(following).contains(people.getString(R.string.follow)));
        // a search keeps only the followed people whose names match
        await(() -> Host.texts(following).contains("Quinn Quartermaster"));
        // "pat" matches Pat Paramedic but not Quinn Quartermaster.
        HubScreens.search(people, "pat");
        await(() -> Host.texts(following).contains("Pat Paramedic") && !Host.texts(following).contains("Quinn Quartermaster"));
    }

    /** At 320 dp the bar of another member's Activity page reads its title whole; Send message is in the overflow and opens a chat with them. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void narrowBarKeepsTheTitleWholeAndSendMessageInTheOverflow() throws Exception {
        // Ro owns the profile; Vi is registered and signed in as the viewer.
        Person ro = Accounts.register(server, "ro@example.org", "Ro", "Rescuer");
        Accounts.signIn(Accounts.register(server, "vi@example.org", "Vi", "Viewer"));
        // The controller is kept so the activity can be paused and stopped later.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                IntentFactory.profileIntent(RuntimeEnvironment.getApplication(), ro.id)).setup();
        ProfileActivity screen = controller.get();
        // Both the name and the search item must show, so the bar is filled before its title is
        // measured.
        await(() -> Host.texts(screen).contains("Ro Rescuer") && HubScreens.showsItem(screen, R.id.menu_searchview));
        // An ellipsis count of 0 on the title's first line means nothing of it was cut off.
        assertEquals(0, HubScreens.find(HubScreens.bar(screen), screen.getString(R.string.activity)).getLayout().getEllipsisCount(0));
        HubScreens.tapItem(screen, R.id.menu_send_message);
        // Takes the profile into the stopped state before the started intent is read.
        controller.pause().stop();
        // getNextStartedActivity returns and consumes the next recorded startActivity intent.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.quaneto.ui.activity.ChatActivity", chat.getComponent().getClassName());
        // The chat receives the member as a serialized Member extra, whose id must be Ro's.
        assertEquals(ro.id, ((Member) chat.getSerializableExtra("com.sarcs.members.EXTRA_USER")).id);
    }

    /** Runs the main looper until the condition holds, at most 20 s (the app's requests run on its io threads). */
    static void await(BooleanSupplier condition) {
        // nanoTime is monotonic, so a change of the wall clock cannot stretch or cut the 20 s
        // deadline.
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        // The condition is checked before each step, so the helper returns at once if it already
        // holds.
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            // idleFor moves the paused main looper's clock forward 50 ms and runs every task due
            // by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a timeout fails with a message instead of returning
        // quietly.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
