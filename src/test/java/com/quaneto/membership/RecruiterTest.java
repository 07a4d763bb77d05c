/*
 * Drives the become-a-recruiter flow against an in-process members server, with one 365-day plan
 * and an organisation with a MEMBERSHIP app set as anchor. The test pays for the plan through the
 * server API, signs in and opens the card through openMembershipTile. It then taps the recruiter
 * offer until BecomeARecruiterActivity is started and walks the intro and confirmation screens.
 * Results are passed back by hand with receiveResult, first from confirm to intro and then from
 * intro to card, because Robolectric does not chain activities on its own. Last, it checks that
 * the server now refuses a second recruitment, that the offer panel is gone, and that the thanks
 * dialog shares the recruiter link.
 */
package com.quaneto.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.BecomeARecruiterActivity;
import com.quaneto.ui.activity.BecomeARecruiterConfirmActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the membership card a member taps the recruiter panel (the card screen has asked
 * GET me/recruiter/possibility), goes on to the confirmation, where Done stays disabled until the
 * terms are ticked, and becomes a recruiter (PUT me/recruiter/update); the card screen thanks them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruiterTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Plan 3 is paid below with amount 20.0, matching its price.
        server.addMembershipPlan("{\"id\":\"3\",\"name\":\"Ordinary\",\"price\":20,\"type\":1,\"durationDays\":365}");
        organizationId = server.addOrganization("{\"name\":\"Red Cross\",\"apps\":[{\"app\":\"MEMBERSHIP\"}]}");
        server.setConfiguration("{\"anchorOrganization\":{\"id\":\"" + organizationId + "\",\"name\":\"Red Cross\"},"
                + "\"contactSupportOptions\":[],\"chatBotsMetadata\":[],\"abuseOptions\":[]}");
    }

    @Test
    public void memberBecomesRecruiterAfterTickingTheTerms() throws Exception {
        Accounts.Person me = Accounts.register(server, "j25.rita@example.org", "Rita", "Recruiter");
        // The member paid the plan by card (what the payment status screen posts after the card form).
        Accounts.call(server, me, "POST", "payments/braintree/membership/checkout",
                "{\"itemId\":\"3\",\"amount\":20.0,\"quantity\":0,\"payment_method_nonce\":\"fake-valid-visa-nonce\"}");
        Accounts.signIn(me);
        Activity main = Robolectric.buildActivity(MainScreenActivity.class, IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The hub is opened only after the main screen has stored the anchor organisation.
        Host.await(main, () -> com.quaneto.utils.AppPreferences.getInstance().getAnchorOrganization(main) != null);
        FragmentActivity card = openMembershipTile();
        String offer = card.getString(R.string.want_to_become_a_recruiter);
        Host.await(card, () -> HubScreens.sized(card, offer));

        // A tap goes on once the card screen has its answer to GET me/recruiter/possibility.
        ShadowActivity.IntentForResult[] become = new ShadowActivity.IntentForResult[1];
        // The tap is retried inside the await: until the card has its possibility answer, a tap
        // may start nothing, so each round taps again and drains the started intents.
        Host.await(card, () -> {
            Taps.tap(card.getWindow().getDecorView(), offer);
            // Reads until getNextStartedActivityForResult returns null, taking each queued start
            // once; a later match would overwrite an earlier one.
            for (ShadowActivity.IntentForResult started; (started = shadowOf(card).getNextStartedActivityForResult()) != null; ) {
                if (started.intent.getComponent().getClassName().equals(BecomeARecruiterActivity.class.getName())) become[0] = started;
            }
            return become[0] != null;
        });
        assertEquals(BecomeARecruiterActivity.class.getName(), become[0].intent.getComponent().getClassName());
        // The intro is built from the intent the card started, so its result can later be routed
        // back to the card.
        Activity intro = Robolectric.buildActivity(BecomeARecruiterActivity.class, become[0].intent).setup().get();
        intro.findViewById(R.id.btnNext).performClick();
        // The intro started the confirmation for a result; that intent later keys the
        // hand-delivered result.
        ShadowActivity.IntentForResult signUp = shadowOf(intro).getNextStartedActivityForResult();
        Activity confirm = Robolectric.buildActivity(BecomeARecruiterConfirmActivity.class, signUp.intent).setup().get();

        // Done starts disabled and is enabled only by ticking cbTerm on the next line.
        assertFalse("Done waits for the terms", confirm.findViewById(R.id.btnDone).isEnabled());
        ((CheckBox) confirm.findViewById(R.id.cbTerm)).setChecked(true);
        confirm.findViewById(R.id.btnDone).performClick();
        // Finishing the confirmation marks the end of its request, so the server can be queried
        // straight after.
        Host.await(confirm, confirm::isFinishing);
        // canBeRecruiter now being false shows the server stored the member as a recruiter.
        assertFalse(JsonParser.parseString(Accounts.call(server, me, "GET", "me/recruiter/possibility", null))
                .getAsJsonObject().get("canBeRecruiter").getAsBoolean());

        // The intro reads the confirmation's result and is expected to finish; its own result is
        // only read after that, so these two deliveries must happen in this order.
        shadowOf(intro).receiveResult(signUp.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(intro.isFinishing());
        shadowOf(card).receiveResult(become[0].intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        // The card answers the intro's result with a thank-you dialog, awaited until it is
        // showing.
        Host.await(card, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the card no longer offers to become a recruiter
        assertEquals(View.GONE, card.findViewById(R.id.rlRecruiter).getVisibility());
        // The card's texts must also include the you-can-recruit message, checked through
        // HubScreens.sized.
        Host.await(card, () -> HubScreens.sized(card, card.getString(R.string.you_can_recruit)));
        // the dialog's Recruit members shares the recruiter link
        assertTrue(Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), card.getString(R.string.recruit_members)));
        Host.shared(card);
    }

    /** The hub's MEMBERSHIP tile: the member's card. */
    private static FragmentActivity openMembershipTile() throws Exception {
        // Same hub steps as the test's setup: the hub loads its tiles asynchronously for the
        // anchor organisation's id.
        OrganizationActivity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
        RecyclerView tiles = hub.findViewById(R.id.rvOrganizationApps);
        Host.await(hub, () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        // Laying out at 480x800 makes the RecyclerView create its children, so the first tile can
        // be clicked.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 800);
        tiles.getChildAt(0).performClick();
        // The card's activity class is taken from the started intent rather than named here.
        Intent next = shadowOf(hub).getNextStartedActivity();
        return (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
