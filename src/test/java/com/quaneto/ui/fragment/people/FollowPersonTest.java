package com.quaneto.ui.fragment.people;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.host.Host;
import com.quaneto.presentation.app.main.SignedIn;
import com.quaneto.ui.activity.ProfileActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A member opens another member's profile (IntentFactory.profileIntent) and follows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class FollowPersonTest {

    @BeforeClass
    public static void serve() throws Exception {
        SignedIn.serve();
    }

    @Test
    public void followingAPersonShowsThemFollowed() throws Exception {
        String[] pat = SignedIn.register("pat@example.org", "Pat", "Paramedic");
        String[] me = SignedIn.register("sam@example.org", "Sam", "Supporter");
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);

        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class,
                IntentFactory.profileIntent(RuntimeEnvironment.getApplication(), pat[0])).setup().get();
        // the profile is bound once its name shows
        await(() -> Host.texts(screen).contains("Pat Paramedic"));
        ToggleButton follow = screen.findViewById(R.id.profile_follow_button);
        assertTrue(follow.getVisibility() == View.VISIBLE && follow.isEnabled());
        assertFalse(follow.isChecked());

        follow.performClick();
        await(() -> follow.isEnabled() && follow.isChecked());

        assertTrue(JsonParser.parseString(SignedIn.call("GET", "users/" + pat[0], me[1], null, null))
                .getAsJsonObject().get("follow").getAsBoolean());
    }

    /** Runs the main looper until the condition holds, at most 20 s (the app's requests run on its io threads). */
    static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
