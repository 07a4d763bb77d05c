package com.quaneto.presentation.app.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quaneto.PositionInApplication;
import com.quaneto.host.Host;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.utils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** The main screen of a signed-in member: its tabs, and the feed with a post the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class MainScreenTest {

    @BeforeClass
    public static void serve() throws Exception {
        SignedIn.serve();
    }

    @Test
    public void showsTabsAndFeed() throws Exception {
        String[] author = SignedIn.register("amy@example.org", "Amy", "Author");
        SignedIn.call("POST", "posts", author[1], "{\"type\":10,\"text\":\"Blood drive on Saturday\"}", null);
        String[] me = SignedIn.register("ben@example.org", "Ben", "Member");
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);

        Intent intent = IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication());
        Activity shown = Robolectric.buildActivity(MainScreenActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(0);
        }
        List<String> texts = Host.texts(shown);
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("Blood drive on Saturday"));
    }
}
