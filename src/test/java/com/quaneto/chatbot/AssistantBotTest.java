/*
 * Configures the local server with two chat bots, one with an https address and one whose address
 * is plain text. The test then signs in, taps Messages in the bottom bar and builds
 * ChatContactsActivity from the recorded Intent. It switches to the second tab and taps each bot
 * by name. pageOf builds ChatsBotActivity from each resulting Intent and waits for the WebView's
 * first loaded URL. That URL must carry a 48-digit hex code and the default locale.
 */
package com.quaneto.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.app.messages.view.ChatContactsActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.ChatsBotActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/**
 * The Messages tab's assistants: a bot from the configuration opens its page with the member's
 * authorization code from the server, and only once the code has come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class AssistantBotTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Support and abuse lists are empty, so the Messages screen shows only the two bots.
        server.setConfiguration("{\"contactSupportOptions\":[],\"abuseOptions\":[],\"chatBotsMetadata\":["
                + "{\"id\":\"health\",\"name\":\"Health assistant\",\"url\":\"https://bots.example.org/health\"},"
                + "{\"id\":\"travel\",\"name\":\"Travel assistant\",\"url\":\"travel desk\"}]}");
    }

    @Test
    public void botPageOpensWithTheMembersCode() throws Exception {
        Accounts.signIn(Accounts.register(server, "dee.bot@example.org", "Dee", "Asker"));
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Retries the tap until the Messages label is found in the bottom bar.
        Host.await(main, () -> Taps.tap(main.findViewById(R.id.bb_main), main.getString(R.string.messages)));
        // Robolectric records started activities without launching them, so each next screen is
        // built from the captured Intent.
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatContactsActivity.class.getName(), messages.getComponent().getClassName());
        Activity chats = Robolectric.buildActivity(ChatContactsActivity.class, messages).setup().get();
        TabLayout tabs = chats.findViewById(R.id.tabs);
        // The bots are listed on the tab at index 1.
        tabs.getTabAt(1).select();
        Host.await(chats, () -> Taps.tap(tabs.getRootView(), "Health assistant"));
        Intent opened = shadowOf(chats).getNextStartedActivity();

        String url = pageOf(opened);
        // The locale is the default Locale with underscores replaced by hyphens, for example en_US
        // becomes en-US.
        assertTrue(url, url.matches("https://bots\\.example\\.org/health\\?code=[0-9a-f]{48}&locale="
                + Locale.getDefault().toString().replace("_", "-")));

        // A bot whose address is no URL opens at the default address, still with the code.
        ViewGroup pages = chats.findViewById(R.id.viewpager);
        // The second page of the view pager holds the bots list.
        RecyclerView bots = ((SuperRecyclerView) pages.getChildAt(1).findViewById(R.id.list)).getRecyclerView();
        // Scrolling to position 1 lays out the second bot's row so that it can be tapped.
        bots.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // tap returns whether a view with that text was found and clicked.
        assertTrue(Taps.tap(tabs.getRootView(), "Travel assistant"));
        String fallback = pageOf(shadowOf(chats).getNextStartedActivity());
        assertTrue(fallback, fallback.matches("https://assistant\\.example\\?code=[0-9a-f]{48}&locale=.*"));
    }

    /** Opens the bot screen the Intent names and answers the address its page loads once the code has come. */
    private static String pageOf(Intent opened) {
        // Fails early if the tap opened some other screen.
        assertEquals(ChatsBotActivity.class.getName(), opened.getComponent().getClassName());
        Activity bot = Robolectric.buildActivity(ChatsBotActivity.class, opened).setup().get();
        // Waits until the WebView has loaded any URL, which the class comment ties to the code
        // having arrived.
        Host.await(bot, () -> shadowOf((WebView) bot.findViewById(R.id.wvChatbot)).getLastLoadedUrl() != null);
        return shadowOf((WebView) bot.findViewById(R.id.wvChatbot)).getLastLoadedUrl();
    }
}
