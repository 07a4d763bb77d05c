package com.quaneto.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.quaneto.authentication.AuthenticationManagerActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * A push goes through the ordered broadcast to NotificationHelper and shows as a system
 * notification; tapping it starts the splash with the notification, which after the account sync
 * opens the item the push is about.
 * <p>
 * The test starts where Firebase hands the app a data message: FcmListenerService.onMessageReceived
 * with a RemoteMessage over the message's Bundle, while the main screen is in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class PushNotificationTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void tappingAPushOpensItsPostAfterTheSplash() throws Exception {
        Person author = Accounts.register(server, "wanjiru.p@example.org", "Wanjiru", "Mwangi");
        String postId = JsonParser.parseString(Accounts.call(server, author, "POST", "posts",
                "{\"type\":10,\"description\":\"Volunteers needed\"}")).getAsJsonObject().get("id").getAsString();
        Accounts.signIn(author);

        Robolectric.buildActivity(MainScreenActivity.class, IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup();
        receive("{\"notificationId\":\"n-1\",\"type\":47,"
                + "\"title\":\"Juma\",\"message\":\"Juma commented: I can help\",\"entityDetails\":{\"id\":\"" + postId
                + "\",\"customData\":{\"id\":\"" + postId + "\",\"type\":\"Post\"}}}");
        List<Notification> shown = shadowOf(notificationManager()).getAllNotifications();
        assertEquals(1, shown.size());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("com.quaneto.ui.activity.SplashActivity", tap.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent auth = next(splash, "com.quaneto.authentication.AuthenticationManagerActivity");

        Activity syncing = Robolectric.buildActivity(AuthenticationManagerActivity.class, auth).setup().get();
        Intent[] opened = new Intent[1];
        Accounts.await(() -> (opened[0] = next(syncing, "com.quaneto.common.app.post.view.PostDetailsActivity")) != null);
        assertTrue(((PostExtras) opened[0].getSerializableExtra("com.sarcs.members.EXTRA_POST_EXTRAS")).getParams().containsValue(postId));
    }

    @Test
    public void aPushThatIsNoJsonIsDropped() {
        receive("{\"notificationId\":\"n-2\",\"type\":47,");
        assertEquals(0, shadowOf(notificationManager()).getAllNotifications().size());
    }

    /** A data message as Firebase hands it to the app's messaging service: its payload under "data". */
    private static void receive(String payload) {
        Bundle message = new Bundle();
        message.putString("from", "1234567890");
        message.putString("data", payload);
        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notificationManager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** The next start of the named Activity (other starts, such as a permission request, passed over). */
    private static Intent next(Activity activity, String className) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) return intent;
        }
        return null;
    }
}
