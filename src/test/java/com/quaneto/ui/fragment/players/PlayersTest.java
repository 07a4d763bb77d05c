/*
 * Exercises the Players and Insights apps of one organization's hub against a local server, with
 * Firebase instance id and the device account manager replaced by the shadow classes named in
 * @Config for every test. One test follows a player row to the profile activity and checks the
 * address its web view loaded. Another holds the players request through handlers on okhttp's
 * logger, closes the screen, then releases the request and confirms the late answer raises
 * nothing. The third opens Insights with no matches and checks its empty text.
 */
package com.quaneto.ui.fragment.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.quaneto.flow.InsightsFlow;
import com.quaneto.flow.PlayersFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.PlayerActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * A member opens an organisation's players (hub PLAYERS -> PlayersFragment, GET players) and a
 * player's profile, which loads from the portal on the app's base URL host; the insights (hub
 * INSIGHTS, GET matches) show their empty state while there are no matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class PlayersTest {

    // One server and one organization, created once, serve all three tests.
    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The organization enables both PLAYERS and INSIGHTS, so both flows can open from its hub.
        organizationId = server.addOrganization("{\"name\":\"Gor Mahia\",\"apps\":[{\"app\":\"PLAYERS\"},{\"app\":\"INSIGHTS\"}]}");
    }

    @Test
    public void opensAPlayersProfileFromThePortal() throws Exception {
        // The player belongs to the organization through its organizations data; the id returned
        // here must end the profile page's query.
        String player = server.addPlayer("{\"name\":\"Kenneth Muguna\",\"jobTitle\":\"Midfielder\","
                + "\"organizations\":{\"count\":1,\"data\":[{\"id\":\"" + organizationId + "\",\"name\":\"Gor Mahia\"}]}}");
        Accounts.Person me = Accounts.register(server, "j57.pat@example.org", "Pat", "Fan");
        Accounts.signIn(me);

        Activity players = HubScreens.openFeature(server, me, organizationId, new PlayersFlow(false));
        Host.await(players, () -> HubScreens.find(players.getWindow().getDecorView(), "Kenneth Muguna") != null);
        HubScreens.tapRow(players, "Kenneth Muguna");
        // The activity the tapped row started becomes the profile screen.
        Activity profile = HubScreens.next(players);
        assertTrue(profile instanceof PlayerActivity);

        WebView page = profile.findViewById(R.id.wvPlayer);
        // Waits until the web view has recorded a load, so the address read next is not null.
        Host.await(profile, () -> shadowOf(page).getLastLoadedUrl() != null);
        URI loaded = URI.create(shadowOf(page).getLastLoadedUrl());
        URI base = URI.create(server.getBaseUrl());
        // Authority compares host and port with the server's base URL; the loaded address is the
        // failure message.
        assertTrue(loaded.toString(), loaded.getAuthority().equals(base.getAuthority())
                && loaded.getPath().equals("/sports/webview/") && loaded.getQuery().endsWith("id=" + player));
    }

    /** The user goes back while the players are still on their way; their late answer crashes nothing. */
    @Test
    public void leavingBeforeThePlayersArriveCrashesNothing() throws Exception {
        Accounts.Person me = Accounts.register(server, "j57.lou@example.org", "Lou", "Fan");
        Accounts.signIn(me);
        List<Throwable> crashes = new ArrayList<>();
        // The thread's handler is saved so the finally block can put it back.
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // A thread-safe list, since it is filled from the logging side while the test thread reads
        // it.
        List<String> answered = new CopyOnWriteArrayList<>();
        CountDownLatch slow = new CountDownLatch(1);
        // Matches okhttp's log line for an outgoing GET to a players path and holds it until the
        // latch reaches zero.
        Handler holding = Host.held("^--> GET \\S*/players\\S*$", slow);
        // Records the status code captured by the group from the response line of a players
        // request.
        Handler answers = Host.asked("^<-- (\\d+) \\S* ?\\S*/players\\S*", answered);
        try {
            HubScreens.openFeature(server, me, organizationId, new PlayersFlow(false));
            // The screen closes while the request is still held.
            HubScreens.closed();
            slow.countDown();
            // the answer is taken, then the main thread runs for two more seconds, as the app's
            // io thread posts the page there
            for (long end = System.nanoTime() + 20_000_000_000L; answered.isEmpty() && System.nanoTime() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // 2_000_000_000 ns is 2 s in 10 ms steps, giving the main thread time to run what the
            // io thread posts.
            for (long end = System.nanoTime() + 2_000_000_000L; System.nanoTime() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            // A 200 means the late answer was a success, so the screen really received a page
            // after closing.
            assertEquals("200", answered.get(0));
            // Comparing toString with "[]" means no crash was recorded, and on failure the message
            // lists the ones that were.
            assertEquals("[]", crashes.toString());
        } finally {
            // A second countDown does nothing once the latch is at zero, but releases the request
            // if the test failed before the first one.
            slow.countDown();
            // Both handlers come off okhttp's logger so later tests' requests are neither held nor
            // recorded.
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(holding);
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(answers);
            Thread.currentThread().setUncaughtExceptionHandler(device);
        }
    }

    @Test
    public void insightsWithoutMatchesShowTheirEmptyState() throws Exception {
        Accounts.Person me = Accounts.register(server, "j57.ned@example.org", "Ned", "Fan");
        Accounts.signIn(me);

        Activity insights = HubScreens.openFeature(server, me, organizationId, new InsightsFlow());
        Host.await(insights, () -> Host.texts(insights).contains(insights.getString(R.string.txt_empty_insigth)));
        // The empty state shows without the Compare text.
        assertFalse("no Compare above the list", Host.texts(insights).contains(insights.getString(R.string.txt_compare)));
    }
}
