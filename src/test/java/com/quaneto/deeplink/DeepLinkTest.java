package com.quaneto.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.quaneto.PositionInApplication;
import com.quaneto.notification.Accounts;
import com.quaneto.presentation.app.main.SignedIn;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A shared link opened from outside the app by a signed-in member: Android routes the VIEW Intent to
 * the deep-link activity (manifest), the link's data (as the program stored it when the link was
 * first resolved) goes through the main screen to the matcher, which opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class DeepLinkTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = SignedIn.serve();
    }

    @Test
    public void membershipLinkOpensMembershipRouter() throws Exception {
        PositionInApplication app = (PositionInApplication) RuntimeEnvironment.getApplication();
        Accounts.signIn(Accounts.register(server, "dee@example.org", "Dee", "Link"));
        String url = "https://portal.example/l/membership";
        app.getSharedPreferences("deeplink_data_url", 0).edit()
                .putString(url, "{\"membership-flow\":\"true\"}").commit();

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("the manifest routes the link", target);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);

        List<String> opened = follow(view);
        assertEquals(opened.toString(), "com.quaneto.ui.activity.MembershipRouterActivity",
                opened.get(opened.size() - 1));
    }

    /** Starts the Intent and each Activity the program starts next; answers their class names. */
    @SuppressWarnings("unchecked")
    static List<String> follow(Intent intent) throws Exception {
        List<String> opened = new ArrayList<>();
        Activity shown = null;
        for (int step = 0; step < 8 && intent != null; step++) {
            opened.add(intent.getComponent().getClassName());
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            shown = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            for (int i = 0; i < 60 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent == null) intent = shadowOf(shown).getNextStartedActivity();
            }
        }
        System.out.println("J5DEBUG " + shown + " finishing=" + shown.isFinishing() + " " + com.quaneto.host.Host.texts(shown));
        return opened;
    }
}
