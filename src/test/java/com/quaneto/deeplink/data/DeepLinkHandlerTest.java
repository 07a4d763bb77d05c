/*
 * Unit tests of DeepLinkHandler with its data and registry set directly, using stub matchers and a
 * recording view. Matchers match on the link's "type" value, and registration order decides which
 * one wins. The stub view records main-screen and close calls and collects launched intents. It
 * reports task-root status from a field each test can set. The tests cover launching and storing a
 * matched link, replaying a stored link, closing on no match, skipping matching at the task root,
 * and the registry's login rule.
 */
package com.quaneto.deeplink.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.ui.DeepLinkView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Deep links: the registry picks the matcher, the handler routes, stores and reloads the link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkHandlerTest {

    /**
     * Records the view's openMainScreen and closeScreen calls, in order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Intents the handler asked the view to launch.
     */
    private final List<Intent> launched = new ArrayList<>();
    /**
     * Read by the stub view at call time; false unless a test sets it.
     */
    private boolean taskRoot;
    private DeepLinkHandler handler;

    /** Matches when the link's "type" equals its own type; builds an intent carrying that type. */
    private static DeepLinkMatcher matcher(final String type, final boolean needsLogin) {
        return new DeepLinkMatcher() {
            @Override public boolean matches(DeepLinkData data, boolean isLogIn) {
                // A matcher that needs login matches only when isLogIn is true.
                return type.equals(data.getValue("type")) && (!needsLogin || isLogIn);
            }

            @Override public DeepLinkRoute getRoute(final DeepLinkData data) {
                // The context is ignored, so buildIntent(null) works; "id" is whatever the data
                // holds under that key.
                return context -> new Intent(type).putExtra("id", data.getValue("id"));
            }
        };
    }

    @Before
    public void setUp() {
        final Context context = RuntimeEnvironment.getApplication();
        handler = new DeepLinkHandler();
        // Set directly, without injection; the test shares the handler's package.
        handler.data = new DeepLinkData();
        handler.registry = new DeepLinkRegistry();
        // "event" is registered before "any", and neither needs login.
        handler.registry.register(matcher("event", false));
        handler.registry.register(matcher("any", false));
        handler.attachView(new DeepLinkView() {
            @Override public Context getContext() { return context; }
            @Override public boolean isTaskRoot() { return taskRoot; }
            @Override public void openMainScreen() { calls.add("main"); }
            @Override public void launchIntent(Intent intent) { launched.add(intent); }
            @Override public void closeScreen() { calls.add("close"); }
        });
        handler.initPrefs();
    }

    @Test
    public void matchedLinkIsLaunchedStoredAndReloaded() throws Exception {
        handler.route("https://l/e1", new JSONObject().put("type", "event").put("id", "e1"));

        assertEquals(1, launched.size());
        assertEquals("event", launched.get(0).getAction());
        assertEquals("e1", launched.get(0).getStringExtra("id"));
        // The routed link is stored under its URL, and only under that URL.
        assertTrue(handler.loadStoredUrl("https://l/e1"));
        assertFalse(handler.loadStoredUrl("https://l/other"));
    }

    @Test
    public void storedLinkIsRoutedAgainByHandleLink() throws Exception {
        handler.route("https://l/e2", new JSONObject().put("type", "event").put("id", "e2"));
        // Cleared so that only the replay's launch is counted.
        launched.clear();

        assertTrue(handler.loadStoredUrl("https://l/e2"));
        // Routes the data stored for this URL again.
        handler.handleLink("https://l/e2");

        assertEquals("e2", launched.get(0).getStringExtra("id"));
    }

    @Test
    public void unmatchedLinkClosesTheScreenAndIsNotStored() throws Exception {
        // "nothing" matches neither matcher, so the screen closes and nothing is stored.
        handler.route("https://l/x", new JSONObject().put("type", "nothing"));

        assertEquals(0, launched.size());
        assertEquals("close", calls.get(0));
        assertFalse(handler.loadStoredUrl("https://l/x"));
    }

    @Test
    public void taskRootOpensTheMainScreenWithoutMatching() throws Exception {
        taskRoot = true;
        // As task root, the main screen opens even though "event" would match.
        handler.route("https://l/e3", new JSONObject().put("type", "event"));

        assertEquals("main", calls.get(0));
        assertEquals(0, launched.size());
    }

    @Test
    public void firstRegisteredMatcherWinsAndLoginIsPassedOn() throws Exception {
        // A fresh registry with the login-only "post" matcher registered first.
        DeepLinkRegistry registry = new DeepLinkRegistry();
        registry.register(matcher("post", true));
        registry.register(matcher("any", false));
        DeepLinkData data = new DeepLinkData();
        data.setData(new JSONObject().put("type", "post"));

        // Signed out, "post" refuses, and "any" matches only the type "any", so no route is found.
        assertNull(registry.findRoute(data, false));
        assertEquals("post", registry.findRoute(data, true).buildIntent(null).getAction());
    }
}
