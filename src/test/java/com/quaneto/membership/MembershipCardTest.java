/*
 * Drives the membership card screens against an in-process members server. A one-time setup adds
 * three plans lasting 10, 0 and 365 days, plus an organisation with a MEMBERSHIP app, and makes
 * that organisation the configuration's anchor. The test pays for the 10-day plan through the
 * server API, signs in, waits until the main screen has stored the anchor organisation, then opens
 * the hub and taps its first tile to reach the card. There it checks the expiry banner and the
 * certificate viewer. It then pays the 0-day and 365-day plans in turn through cardAfterPaying,
 * opening the card anew each time to check the expired and active states.
 */
package com.quaneto.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.utils.SelectionState;
import com.quaneto.attachment.Attachment;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member whose paid plan runs out in 10 days taps the organisation's MEMBERSHIP tile:
 * the hub chooses the card (the member's profile has membership details), which shows the card
 * number and the about-to-expire banner with the days left; the certificate opens in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Ten days of duration is what the card is expected to show as "10 days left" right after
        // paying.
        server.addMembershipPlan("{\"id\":\"2\",\"name\":\"Over 18\",\"price\":8,\"type\":1,\"durationDays\":10}");
        // A duration of 0 days gives the expired card checked later.
        server.addMembershipPlan("{\"id\":\"3\",\"name\":\"Day pass\",\"price\":1,\"type\":1,\"durationDays\":0}");
        // A duration of 365 days gives the active card, which has no banner.
        server.addMembershipPlan("{\"id\":\"4\",\"name\":\"Yearly\",\"price\":20,\"type\":1,\"durationDays\":365}");
        organizationId = server.addOrganization("{\"name\":\"Red Cross\",\"apps\":[{\"app\":\"MEMBERSHIP\"}]}");
        // The organisation the membership screens belong to (configuration's anchorOrganization).
        server.setConfiguration("{\"anchorOrganization\":{\"id\":\"" + organizationId + "\",\"name\":\"Red Cross\"},"
                + "\"contactSupportOptions\":[],\"chatBotsMetadata\":[],\"abuseOptions\":[]}");
    }

    @Test
    public void cardAboutToExpireShowsItsBannerAndCertificate() throws Exception {
        Accounts.Person me = Accounts.register(server, "j24.carl@example.org", "Carl", "Card");
        // The member paid the plan by card (what the payment status screen posts after the card form).
        Accounts.call(server, me, "POST", "payments/braintree/membership/checkout",
                "{\"itemId\":\"2\",\"amount\":8.0,\"quantity\":0,\"payment_method_nonce\":\"fake-valid-visa-nonce\"}");
        // The card number is assigned by the server; the card screen is later awaited until its
        // texts include it.
        String cardId = com.google.gson.JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject()
                .getAsJsonObject("membershipDetails").get("cardId").getAsString();
        Accounts.signIn(me);
        Activity main = Robolectric.buildActivity(MainScreenActivity.class, IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The hub is opened only after the main screen has stored the anchor organisation in
        // preferences.
        Host.await(main, () -> com.quaneto.utils.AppPreferences.getInstance().getAnchorOrganization(main) != null);

        OrganizationActivity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
        RecyclerView tiles = hub.findViewById(R.id.rvOrganizationApps);
        // Tiles arrive asynchronously, so the test waits for an adapter with at least one item.
        Host.await(hub, () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its child views during layout, so without measuring and laying it
        // out at 480x800, getChildAt(0) would have no tile to click.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 800);
        tiles.getChildAt(0).performClick();
        // The activity the tile opens is not named here; it is built from the class name in the
        // intent the hub started.
        Intent next = shadowOf(hub).getNextStartedActivity();
        FragmentActivity card = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        // Once the card number shows, the card has loaded the profile, so the banner checks can
        // follow.
        Host.await(card, () -> Host.texts(card).contains(cardId));
        assertTrue(Host.texts(card).toString(), Host.texts(card).contains(card.getString(R.string.membership_about_to_expire)));
        assertTrue(Host.texts(card).toString(), Host.texts(card).contains(card.getString(R.string.n_days_left, 10)));
        // An about-to-expire card is expected to offer no upgrade.
        assertFalse(Host.texts(card).contains(card.getString(R.string.upgrade)));
        // The banner's title and days left show inside its panel.
        View panel = card.findViewById(R.id.ll_membership_card_alert);
        for (String said : new String[] {card.getString(R.string.membership_about_to_expire), card.getString(R.string.n_days_left, 10)}) {
            // isShown is false if the panel or any ancestor is hidden, so each banner text must be
            // both found inside a visible panel and pass HubScreens.sized.
            assertTrue(said, panel.isShown() && HubScreens.find(panel, said) != null && HubScreens.sized(card, said));
        }

        card.findViewById(R.id.ll_membership_card_certificate).performClick();
        Intent viewer = shadowOf(card).getNextStartedActivity();
        // Tapping the certificate may start other activities first, so intents are skipped until
        // one whose class ends with ViewerActivity; if none is found, viewer ends null and the
        // next line fails.
        while (viewer != null && !viewer.getComponent().getClassName().endsWith("ViewerActivity")) {
            viewer = shadowOf(card).getNextStartedActivity();
        }
        // The viewer's extra is a SelectionState whose value is an Attachment; its URL must be the
        // certificate PDF path.
        assertEquals("memberships/certificate/pdf",
                ((Attachment) ((SelectionState) viewer.getSerializableExtra("com.sarcs.members.EXTRA_VIEWER_DATA")).getValue()).getUrl());
        HubScreens.tapItem(card, R.id.menu_share);
        Host.shared(card);

        // Once the member's plan has run out, the card offers neither the certificate nor an upgrade.
        Activity expired = cardAfterPaying(me, hub, tiles, "3", 1.0);
        Host.await(expired, () -> Host.texts(expired).contains(expired.getString(R.string.membership_is_expired)));
        assertFalse(Host.texts(expired).contains(expired.getString(R.string.view_certificate)));
        assertFalse(Host.texts(expired).contains(expired.getString(R.string.upgrade)));

        // On an active card (a yearly plan) the banner's panel and texts are hidden.
        Activity active = cardAfterPaying(me, hub, tiles, "4", 20.0);
        Host.await(active, () -> Host.texts(active).contains(active.getString(R.string.view_certificate)));
        assertFalse(active.findViewById(R.id.ll_membership_card_alert).isShown() || active.findViewById(R.id.tv_membership_card_alert_title).isShown()
                || active.findViewById(R.id.tv_membership_card_alert_description).isShown());
    }

    /** The member pays for a plan (its id and amount); a tap on the hub's card tile opens the card anew. */
    private static Activity cardAfterPaying(Accounts.Person me, Activity hub, RecyclerView tiles, String plan, double amount) throws Exception {
        // The amount is joined in as a Java double, so 1.0 is sent as "amount":1.0.
        Accounts.call(server, me, "POST", "payments/braintree/membership/checkout",
                "{\"itemId\":\"" + plan + "\",\"amount\":" + amount + ",\"quantity\":0,\"payment_method_nonce\":\"fake-valid-visa-nonce\"}");
        // Reuses the hub and its tiles, already laid out by the test, so child 0 is still the
        // membership tile.
        tiles.getChildAt(0).performClick();
        Intent card = shadowOf(hub).getNextStartedActivity();
        // Each call builds a fresh card activity from the newly started intent, so it shows the
        // plan just paid for.
        return Robolectric.buildActivity(Class.forName(card.getComponent().getClassName()).asSubclass(Activity.class), card).setup().get();
    }
}
