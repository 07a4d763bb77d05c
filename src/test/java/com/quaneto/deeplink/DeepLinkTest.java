/*
 * Robolectric tests of deep links. The first test resolves a VIEW intent through the manifest. It
 * then follows each activity started in turn, idling the main looper between starts, until the
 * membership router opens. The second checks that an event link's activity finishes and hands a
 * feed item with the URL's id to the event details screen. The third runs link data through each
 * matcher in the application's registry. It checks the target class and its manifest entry, and
 * checks that a signed-out lookup finds no route.
 */
package com.quaneto.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.quaneto.app.BaseApplication;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkRegistry;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.host.Host;
import com.quaneto.orm.feed.FeedItem2;

import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Accounts;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Deep links: a VIEW Intent with the link's URL goes where the manifest routes it (the deep-link
 * activity), which opens the item's screen; and the matchers PositionInApplication registers at
 * start route each link's data to the screen they name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class DeepLinkTest {

    // Shared by all three tests; it is started once.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    /**
     * A member opens a membership link from outside the app: the link's data, as the program
     * stored it when it first resolved the link, is routed once the app has started through the
     * signed-in account to the main screen, which opens the membership screens.
     */
    @Test
    public void membershipLinkOpensMembershipRouter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.signIn(Accounts.register(server, "j5.dee@example.org", "Dee", "Link"));
        String url = "https://portal.example/l/membership";
        // Stores the link's data under its URL in the "deeplink_data_url" preferences, mode 0, as
        // if the link had been resolved earlier.
        app.getSharedPreferences("deeplink_data_url", 0).edit().putString(url, "{\"membership-flow\":\"true\"}").commit();

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Asks the package manager which manifest activity handles this URL.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        // An explicit component lets buildActivity load the class by name.
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // Class names of the activities started, in the order they were opened.
        List<String> opened = new ArrayList<>();
        // Follows the chain of started activities, stopping after 8 so a loop cannot run forever.
        for (Intent next = view; next != null && opened.size() < 8; ) {
            opened.add(next.getComponent().getClassName());
            // Each started intent's component class is loaded by reflection and created with that
            // intent.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create();
            // As Android does, an Activity that finishes in onCreate is not started any further.
            if (!screen.get().isFinishing()) screen.start().postCreate(null).resume().visible();
            // Cleared so the inner loop can wait for the next start.
            next = null;
            // Polls for up to 20 s of wall time (20,000,000,000 ns) and stops early once the
            // membership router has been opened.
            for (long end = System.nanoTime() + 20_000_000_000L; next == null && System.nanoTime() < end
                    && !opened.contains("com.quaneto.ui.activity.MembershipRouterActivity"); ) {
                // Advancing the main looper 10 ms at a time lets delayed posts run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                next = shadowOf(app).getNextStartedActivity();
                // A start may be recorded on the application or on the activity, so both are
                // checked.
                if (next == null) next = shadowOf(screen.get()).getNextStartedActivity();
            }
        }
        // The chain must pass through the main screen.
        assertTrue(opened.toString(), opened.contains("com.quaneto.presentation.app.main.view.MainScreenActivity"));
        // The last activity opened must be the membership router.
        assertEquals(opened.toString(), "com.quaneto.ui.activity.MembershipRouterActivity", opened.get(opened.size() - 1));
    }

    @Test
    public void eventLinkOpensEventDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/events/42"));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("the manifest routes the link", target);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);

        // As Android does, an Activity that finishes in onCreate is not started any further.
        Activity link = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), view).create().get();
        // Runs the work that onCreate posted to the main looper, before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the link screen hands over and closes", link.isFinishing());

        Intent opened = shadowOf(link).getNextStartedActivity();
        assertEquals("com.quaneto.ui.activity.event.EventDetailsActivity", opened.getComponent().getClassName());
        // The handed-over feed item carries the id 42, taken from the URL path.
        assertEquals("42", ((FeedItem2) opened.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM")).getId());
    }

    /** Each registered matcher's link data, for a signed-in member, opens the screen it names. */
    @Test
    public void registeredMatchersOpenTheirScreens() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        DeepLinkRegistry registry = app.getNetworkComponent().getDeepLinkRegistry();
        // Each pair holds link data and the simple class name of the screen it should open.
        String[][] links = {
                {"{\"donate\":\"true\",\"type\":\"7\",\"id\":\"1\"}", "DonateRouterActivity"},
                {"{\"membership-card\":\"true\"}", "MembershipRouterActivity"},
                {"{\"give-blood\":\"true\"}", "GiveBloodIntroductionActivity"},
                {"{\"e-plus-membership-flow\":\"true\"}", "AmbulanceMembershipRouterActivity"},
                {"{\"news\":\"true\",\"id\":\"5\"}", "NewsDetailsActivity"},
                {"{\"share-event\":\"true\",\"id\":\"5\"}", "EventDetailsActivity"},
                {"{\"emergency-alert\":\"true\",\"id\":\"5\"}", "EmergencyDetailsActivity"},
                {"{\"post-inGroup\":\"true\",\"postId\":\"5\",\"groupId\":\"6\"}", "PostDetailsActivity"},
                {"{\"view-group\":\"true\",\"groupId\":\"6\"}", "CommunityInfoActivity"},
                {"{\"author-profile\":\"true\",\"authorId\":\"9\"}", "ProfileDetailsActivity"},
                {"{\"view-poll\":\"true\",\"pollId\":\"5\"}", "PollDescriptionActivity"},
                {"{\"share-project\":\"true\",\"id\":\"5\"}", "ProjectDetailsActivity"},
                {"{\"share-boma-hotel\":\"true\",\"id\":\"5\"}", "BomaHotelsDetailsActivity"},
                {"{\"share-training\":\"true\",\"id\":\"5\"}", "TrainingDetailsActivity"},
                {"{\"share-position\":\"true\",\"positionId\":\"5\"}", "JobDetailsActivity"},
                {"{\"membership-recruiter\":\"true\",\"recruiterId\":\"9\"}", "MembershipRouterActivity"},
                {"{\"entity-view\":\"true\",\"entityType\":\"4\",\"entityId\":\"5\",\"organizationId\":\"3\"}", "GiveBloodDetailsActivity"},
        };
        for (String[] link : links) {
            DeepLinkData data = new DeepLinkData();
            data.setData(new JSONObject(link[0]));
            // Looks up the route as a signed-in member.
            DeepLinkRoute route = registry.findRoute(data, true);
            assertNotNull(link[0], route);
            Intent intent = route.buildIntent(app);
            String screen = intent.getComponent().getClassName();
            // Compares simple names: for example,
            // "com.quaneto.ui.activity.MembershipRouterActivity" becomes
            // "MembershipRouterActivity".
            assertEquals(link[0] + " -> " + screen, link[1], screen.substring(screen.lastIndexOf('.') + 1));
            // resolveActivity returns null for an activity the manifest does not declare.
            assertNotNull(screen + " is declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));
            // Every listed link needs a signed-in member, so a signed-out lookup must find no
            // route.
            assertNull("a signed-out link waits: " + link[0], registry.findRoute(data, false));
        }
    }
}
