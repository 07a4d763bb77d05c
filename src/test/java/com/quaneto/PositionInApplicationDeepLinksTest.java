/*
 * Checks deep-link routing through the matchers the application supplies, registered into a
 * DeepLinkRegistry. Each link key should route to its own handler for a signed-in user. No key
 * should route for a signed-out user. Six detail keys should build an intent that names a
 * component. Each link is a JSON object with one key set to "true" plus every id field a handler
 * may read.
 */
package com.quaneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRegistry;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.deeplink.handler.AmbulanceMembershipLinkHandler;
import com.quaneto.deeplink.handler.AuthorProfileLinkHandler;
import com.quaneto.deeplink.handler.BomaHotelLinkHandler;
import com.quaneto.deeplink.handler.DonateLinkHandler;
import com.quaneto.deeplink.handler.EmergencyAlertLinkHandler;
import com.quaneto.deeplink.handler.EntityViewLinkHandler;
import com.quaneto.deeplink.handler.EventShareLinkHandler;
import com.quaneto.deeplink.handler.GiveBloodLinkHandler;
import com.quaneto.deeplink.handler.GroupPostLinkHandler;
import com.quaneto.deeplink.handler.GroupViewLinkHandler;
import com.quaneto.deeplink.handler.MembershipFlowLinkHandler;
import com.quaneto.deeplink.handler.MembershipRecruiterLinkHandler;
import com.quaneto.deeplink.handler.NewsLinkHandler;
import com.quaneto.deeplink.handler.PollViewLinkHandler;
import com.quaneto.deeplink.handler.PositionShareLinkHandler;
import com.quaneto.deeplink.handler.ProjectShareLinkHandler;
import com.quaneto.deeplink.handler.TrainingShareLinkHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Deep links: the 17 matchers the application registers, in its order, each pick up their own link
 * key for a signed-in user, none for a signed-out one, and the detail screens' intents are built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PositionInApplicationDeepLinksTest {

    /**
     * LinkedHashMap keeps insertion order, so the keys are checked in the order they are listed.
     * Each value is the handler class that the key's route is expected to come from.
     */
    private static final Map<String, Class<?>> HANDLER_BY_KEY = new LinkedHashMap<>();

    static {
        HANDLER_BY_KEY.put("donate", DonateLinkHandler.class);
        HANDLER_BY_KEY.put("membership-flow", MembershipFlowLinkHandler.class);
        HANDLER_BY_KEY.put("give-blood", GiveBloodLinkHandler.class);
        HANDLER_BY_KEY.put("e-plus-membership-card", AmbulanceMembershipLinkHandler.class);
        HANDLER_BY_KEY.put("news", NewsLinkHandler.class);
        HANDLER_BY_KEY.put("share-event", EventShareLinkHandler.class);
        HANDLER_BY_KEY.put("emergency-alert", EmergencyAlertLinkHandler.class);
        HANDLER_BY_KEY.put("post-inGroup", GroupPostLinkHandler.class);
        HANDLER_BY_KEY.put("view-group", GroupViewLinkHandler.class);
        HANDLER_BY_KEY.put("author-profile", AuthorProfileLinkHandler.class);
        HANDLER_BY_KEY.put("view-poll", PollViewLinkHandler.class);
        HANDLER_BY_KEY.put("share-project", ProjectShareLinkHandler.class);
        HANDLER_BY_KEY.put("share-boma-hotel", BomaHotelLinkHandler.class);
        HANDLER_BY_KEY.put("share-training", TrainingShareLinkHandler.class);
        HANDLER_BY_KEY.put("share-position", PositionShareLinkHandler.class);
        HANDLER_BY_KEY.put("membership-recruiter", MembershipRecruiterLinkHandler.class);
        HANDLER_BY_KEY.put("entity-view", EntityViewLinkHandler.class);
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets its own registry.
     */
    private final DeepLinkRegistry registry = new DeepLinkRegistry();

    {
        // This instance initializer runs after the registry field initializer above, so registry
        // is already set here. PositionInApplication is constructed only to read its matcher list.
        for (DeepLinkMatcher matcher : new PositionInApplication().getDeepLinkMatchers()) {
            registry.register(matcher);
        }
    }

    /**
     * Every id field is put into each link, so whichever matcher accepts the key finds the ids it
     * needs. Only the one key under test is present among the map's keys.
     */
    private static DeepLinkData link(String key) throws Exception {
        DeepLinkData data = new DeepLinkData();
        data.setData(new JSONObject().put(key, "true").put("id", "i1").put("groupId", "g1").put("postId", "p1")
                .put("pollId", "q1").put("positionId", "j1").put("authorId", "a1").put("entityType", "0"));
        return data;
    }

    @Test
    public void eachLinkKeyIsRoutedByItsOwnMatcher() throws Exception {
        // The count must match the 17 keys in HANDLER_BY_KEY, so a matcher added or removed
        // without a matching key fails here.
        assertEquals(17, new PositionInApplication().getDeepLinkMatchers().size());
        for (Map.Entry<String, Class<?>> entry : HANDLER_BY_KEY.entrySet()) {
            // The second argument is the signed-in flag. The key is passed as the assertion
            // message, so a failure names the link that did not route.
            DeepLinkRoute route = registry.findRoute(link(entry.getKey()), true);
            assertNotNull(entry.getKey(), route);
            // The names are compared by prefix rather than by class equality. A route that is a
            // nested or anonymous class of the handler, named like Handler$1, still passes.
            assertTrue(entry.getKey() + " went to " + route.getClass().getName(),
                    route.getClass().getName().startsWith(entry.getValue().getName()));
        }
    }

    @Test
    public void signedOutNoLinkIsRouted() throws Exception {
        for (String key : HANDLER_BY_KEY.keySet()) {
            // With the signed-in flag set to false, every key must give null, including each one
            // that routes when signed in.
            assertNull(key, registry.findRoute(link(key), false));
        }
    }

    @Test
    public void detailLinksBuildTheirScreensIntents() throws Exception {
        // Only these six keys are asserted to build an intent with a component.
        for (String key : new String[] {"news", "share-event", "view-group", "post-inGroup", "share-training", "share-position"}) {
            // The route is not null-checked here. The first test already requires these keys to
            // route, so a missing route shows up as a NullPointerException.
            Intent intent = registry.findRoute(link(key), true).buildIntent(RuntimeEnvironment.getApplication());
            assertNotNull(key, intent);
            assertNotNull(key, intent.getComponent());
        }
    }
}
