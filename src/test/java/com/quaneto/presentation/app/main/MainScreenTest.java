/*
 * Starts MainScreenActivity for a member signed in against a local members server and checks what
 * it shows: the bottom bar's tabs, the drawer, another member's post in the feed, the toolbar's
 * notifications badge, and the share item in the toolbar's overflow menu. A second test taps the
 * drawer header and picks up the ProfileDetailsActivity it starts. The server is started once for
 * the class; each test registers its own members under new emails and signs one in before building
 * the activity.
 */
package com.quaneto.presentation.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.presentation.app.profile.view.ProfileDetailsActivity;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen of a signed-in member: its tabs, its drawer, and the feed with a post the server holds. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// a phone's width, which holds the badge and search beside the title
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void showsTabsDrawerAndFeed() throws Exception {
        Person author = Accounts.register(server, "amy.mainscreen@example.org", "Amy", "Author");
        // Another member's post, so the feed has a known text to wait for.
        Accounts.call(server, author, "POST", "posts", "{\"type\":10,\"description\":\"Blood drive on Saturday\"}");
        Person me = Accounts.register(server, "ben.mainscreen@example.org", "Ben", "Member");
        Accounts.message(server, author, me, "Welcome Ben");
        Accounts.signIn(me);

        Intent intent = IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication());
        Activity shown = Robolectric.buildActivity(MainScreenActivity.class, intent).setup().get();

        // Blocks until the feed has loaded the post from the server; only then are the bottom bar
        // and drawer checked.
        Accounts.await(() -> Host.texts(shown).contains("Blood drive on Saturday"));
        List<String> tabs = Host.texts(shown.findViewById(R.id.bb_main));
        assertTrue("bottom bar: " + tabs, tabs.contains("Feed") && tabs.contains("Messages"));
        List<String> drawer = Host.texts(shown.findViewById(R.id.ll_drawer));
        assertTrue("drawer: " + drawer, drawer.contains("Ben Member") && drawer.contains("Settings"));

        // the toolbar holds the feed's own items: notifications (its badge, with the unread count) and share in its overflow
        Toolbar toolbar = shown.findViewById(R.id.toolbar);
        Host.await(shown, () -> HubScreens.sized(shown, "Notifications (1)"));
        // The toolbar's texts are exactly the title and the badge, in that order, so no other item
        // shows text there.
        assertEquals(Arrays.asList("Feed", "Notifications (1)"), Host.texts(toolbar));
        View badge = toolbar.findViewById(R.id.badge_layout);
        assertTrue(badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0);
        ArrayList<View> more = new ArrayList<>();
        // The overflow button has no text, only its content description, so it is looked up with
        // that flag.
        toolbar.findViewsWithText(more, shown.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        more.get(0).performClick();
        // Runs the posted work so the overflow popup is actually shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup lives in its own window, the last one the window manager holds, so Share is
        // searched for there and not among the activity's views.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(shown.getWindowManager())).getViews();
        TextView share = HubScreens.find(windows.get(windows.size() - 1), "Share");
        assertTrue(share != null && share.getWidth() > 0 && share.getHeight() > 0);
        // Climbs from the text up to the ListView's direct child, the row that getPositionForView
        // and performItemClick take.
        View row = share;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // the feed handles it (ShareUtils.shareApp): the sheet's message carries the app's link
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        assertTrue(Host.shared(shown).contains("Join me on South Africa's members app"));
    }

    @Test
    public void drawerHeaderOpensOwnProfile() throws Exception {
        Accounts.signIn(Accounts.register(server, "cy.drawerhead@example.org", "Cy", "Header"));
        // The controller is kept so the main screen can be paused and stopped below.
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup();
        Activity shown = main.get();
        Host.await(shown, () -> Host.texts(shown.findViewById(R.id.ll_drawer)).contains("Cy Header"));
        ((DrawerLayout) shown.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The header (avatar and name) is tapped where the name shows; it opens the member's own profile.
        assertTrue(HubScreens.sized(shown, "Cy Header"));
        assertTrue(Taps.tap(shown.findViewById(R.id.ll_drawer), "Cy Header"));
        // The main screen is paused before and stopped after the profile is picked up, the order
        // in which a covered activity leaves the foreground.
        main.pause();
        Activity profile = HubScreens.opened(shown, ProfileDetailsActivity.class);
        main.stop();
        // The profile is the member's own once it shows her name and its edit control has a click
        // listener.
        Host.await(profile, () -> Host.texts(profile).contains("Cy Header") && profile.findViewById(R.id.ivEditInfo).hasOnClickListeners());
    }
}
