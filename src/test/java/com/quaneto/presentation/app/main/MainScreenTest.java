package com.quaneto.presentation.app.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaneto.PositionInApplication;
import com.quaneto.host.Host;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** The main screen of a signed-in member: its tabs, its drawer, and the feed with a post the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainScreenTest {

    @BeforeClass
    public static void serve() throws Exception {
        SignedIn.serve();
    }

    @Test
    public void showsTabsDrawerAndFeed() throws Exception {
        String[] author = SignedIn.register("amy.mainscreen@example.org", "Amy", "Author");
        SignedIn.call("POST", "posts", author[1], "{\"type\":10,\"description\":\"Blood drive on Saturday\"}", null);
        String[] me = SignedIn.register("ben.mainscreen@example.org", "Ben", "Member");
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);

        Intent intent = IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication());
        Activity shown = Robolectric.buildActivity(MainScreenActivity.class, intent).setup().get();

        assertTrue("the feed shows the server's post: " + Host.texts(shown),
                SignedIn.await(() -> Host.texts(shown).contains("Blood drive on Saturday")));
        List<String> tabs = SignedIn.texts(shown.findViewById(R.id.bb_main));
        assertTrue("bottom bar: " + tabs, tabs.contains("Feed") && tabs.contains("Messages"));
        List<String> drawer = SignedIn.texts(shown.findViewById(R.id.ll_drawer));
        assertTrue("drawer: " + drawer, drawer.contains("Ben Member") && drawer.contains("Settings"));
    }
}
