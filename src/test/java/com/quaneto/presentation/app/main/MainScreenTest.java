package com.quaneto.presentation.app.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** The main screen of a signed-in member: its tabs, its drawer, and the feed with a post the server holds. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainScreenTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void showsTabsDrawerAndFeed() throws Exception {
        Person author = Accounts.register(server, "amy.mainscreen@example.org", "Amy", "Author");
        Accounts.call(server, author, "POST", "posts", "{\"type\":10,\"description\":\"Blood drive on Saturday\"}");
        Person me = Accounts.register(server, "ben.mainscreen@example.org", "Ben", "Member");
        Accounts.signIn(me);

        Intent intent = IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication());
        Activity shown = Robolectric.buildActivity(MainScreenActivity.class, intent).setup().get();

        Accounts.await(() -> Host.texts(shown).contains("Blood drive on Saturday"));
        List<String> tabs = Host.texts(shown.findViewById(R.id.bb_main));
        assertTrue("bottom bar: " + tabs, tabs.contains("Feed") && tabs.contains("Messages"));
        List<String> drawer = Host.texts(shown.findViewById(R.id.ll_drawer));
        assertTrue("drawer: " + drawer, drawer.contains("Ben Member") && drawer.contains("Settings"));
    }

    @Test
    public void drawerHeaderOpensOwnProfile() throws Exception {
        Accounts.signIn(Accounts.register(server, "cy.drawerhead@example.org", "Cy", "Header"));
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup();
        Activity shown = main.get();
        Host.await(shown, () -> Host.texts(shown.findViewById(R.id.ll_drawer)).contains("Cy Header"));
        ((DrawerLayout) shown.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The header (avatar and name) is tapped where the name shows; it opens the member's own profile.
        assertTrue(HubScreens.sized(shown, "Cy Header"));
        assertTrue(Taps.tap(shown.findViewById(R.id.ll_drawer), "Cy Header"));
        main.pause();
        Activity profile = HubScreens.opened(shown, ProfileDetailsActivity.class);
        main.stop();
        Host.await(profile, () -> Host.texts(profile).contains("Cy Header") && profile.findViewById(R.id.ivEditInfo).hasOnClickListeners());
    }
}
