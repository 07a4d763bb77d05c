package com.quaneto.ambulance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quaneto.cache.UserProfileCache;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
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

/**
 * The ambulance cover card: a member who paid for personal cover follows the cover link again
 * (DeepLinkTest reaches AmbulanceMembershipRouterActivity from the link's data) and sees the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class AmbulanceCardTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        server.addAmbulancePlan("{\"id\":\"31\",\"name\":\"Personal rescue cover\",\"type\":1,\"price\":2500,\"durationDays\":365,"
                + "\"benefits\":{\"items\":[\"Emergency evacuation\"],\"groups\":[]}}");
    }

    /**
     * A member who paid for personal cover follows the cover link again: the router finds the
     * active cover (GET ambulance/membership/active) and opens the card with the plan and the card
     * number. The order and the paid card checkout are sent here as the form and the payment
     * screen send them (the payment screen and its billing stand-in are the payments part's).
     */
    @Test
    public void aPaidCoverShowsItsCard() throws Exception {
        Accounts.Person member = Accounts.register(server, "rose.c@example.org", "Rose", "Wanjiku");
        Accounts.signIn(member);
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(main, () -> UserProfileCache.getInstance(main).getUserProfile() != null);
        Accounts.call(server, member, "POST", "ambulance/membership/order", "{\"id\":\"31\",\"physicalAddress1\":\"Moi Avenue 12\","
                + "\"emergencyContactName\":\"Paul Wanjiku\",\"emergencyContactPhone\":\"+254712345678\"}");
        Accounts.call(server, member, "POST", "payments/braintree/membership/checkout",
                "{\"itemId\":\"31\",\"amount\":2500,\"payment_method_nonce\":\"paid-card-nonce\"}");

        Activity router = Robolectric.buildActivity(AmbulanceMembershipRouterActivity.class,
                AmbulanceMembershipRouterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Activity card = launch(awaitStarted(router, "com.quaneto.ui.activity.AmbulanceMembershipCardActivity"));
        Host.await(card, () -> Host.texts(card).contains("Personal rescue cover"));
        assertTrue(Host.texts(card).toString(), ((TextView) card.findViewById(R.id.tv_membership_card_number)).getText().length() > 0);
        // its Share row sends the cover's link
        String share = card.getString(R.string.share);
        assertTrue(HubScreens.sized(card, share) && Taps.tap(card.getWindow().getDecorView(), share));
        Host.shared(card);
    }

    private static Intent awaitStarted(Activity activity, String className) {
        Intent[] found = new Intent[1];
        Host.await(activity, () -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Activity launch(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
