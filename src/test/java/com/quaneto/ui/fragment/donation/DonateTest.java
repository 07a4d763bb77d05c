/*
 * Drives the donation screens reached from an organisation's hub, a deep link and a help intro,
 * against a local members server. openDonateTile builds the hub, clicks its first tile and keeps
 * the started screen's controller in donateScreen. A test can then pause, stop, restart and resume
 * that screen around another activity in the order the platform uses. The card test follows each
 * started-for-result intent by hand, building the status screen, creating its card form and
 * feeding the form's result back. It then checks the status text and the server's donation list.
 */
package com.quaneto.ui.fragment.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quaneto.app.BaseApplication;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.ui.activity.DonateBeforeActivity;
import com.quaneto.ui.activity.DonateRouterActivity;
import com.quaneto.ui.activity.PaymentStatusTest;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * A member opens an organisation's hub, taps DONATE, and donates by card. The card goes
 * through the payment status screen (which opens the card form); the billing stand-in answers
 * unpaid, so nothing is charged. An empty amount is refused first.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    private static MembersServer server;
    private static String organizationId;
    /** The donation screen openDonateTile opened last. */
    private static ActivityController<? extends Activity> donateScreen;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // DONATIONS is the only app listed, so the hub's first tile, the one openDonateTile
        // clicks, is the donation feature.
        organizationId = server.addOrganization("{\"name\":\"Coast Relief\",\"apps\":[{\"app\":\"DONATIONS\"}]}");
    }

    @Test
    public void donatingFromTheHubReachesTheCardCheckout() throws Exception {
        Accounts.Person me = Accounts.register(server, "j20.dora@example.org", "Dora", "Giver");
        Accounts.signIn(me);
        FragmentActivity donate = openDonateTile(organizationId);

        donate.findViewById(R.id.btn_confirm_donation).performClick();
        // A click with the amount still empty must put the please_enter_valid_amount text on
        // screen.
        Host.await(donate, () -> Host.texts(donate).contains(donate.getString(R.string.please_enter_valid_amount)));

        ((EditText) donate.findViewById(R.id.et_donation_amount)).setText("25");
        donate.findViewById(R.id.btn_confirm_donation).performClick();
        // A lambda cannot assign a local variable, so the one-slot array carries the matching
        // intent out; each poll takes the next started-for-result intent and drops it if it
        // targets another screen.
        ShadowActivity.IntentForResult[] status = new ShadowActivity.IntentForResult[1];
        Host.await(donate, () -> (status[0] = shadowOf(donate).getNextStartedActivityForResult()) != null
                && status[0].intent.getComponent().getClassName().endsWith("PaymentStatusActivity"));
        assertEquals("com.quaneto.ui.activity.PaymentStatusActivity", status[0].intent.getComponent().getClassName());

        // Built from the captured intent; on setup the status screen must start the card form for
        // a result, which the next line takes.
        Activity statusScreen = Robolectric.buildActivity(
                Class.forName(status[0].intent.getComponent().getClassName()).asSubclass(Activity.class), status[0].intent).setup().get();
        ShadowActivity.IntentForResult form = shadowOf(statusScreen).getNextStartedActivityForResult();
        // The form is only created, never started or resumed; whatever result code and intent it
        // holds then are handed back to the status screen.
        Activity card = Robolectric.buildActivity(
                Class.forName(form.intent.getComponent().getClassName()).asSubclass(Activity.class), form.intent).create().get();
        shadowOf(statusScreen).receiveResult(form.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // Idling lets the status screen handle the result before its texts are read, with all of
        // them as the failure message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(statusScreen).toString(), Host.texts(statusScreen).contains(statusScreen.getString(R.string.payment_canceled)));
        // The member's donation list on the server must stay empty, so no donation was recorded.
        JsonArray donations = JsonParser.parseString(Accounts.call(server, me, "GET",
                "payments/users/" + me.id + "/donations", null)).getAsJsonObject().getAsJsonArray("data");
        assertEquals(0, donations.size());
    }

    /** An empty amount is refused; the member types one and taps Donate again, and the tap is taken. */
    @Test
    public void aCorrectedAmountIsTakenOnTheNextTap() throws Exception {
        Accounts.signIn(Accounts.register(server, "j20.rita@example.org", "Rita", "Retry"));
        FragmentActivity donate = openDonateTile(organizationId);
        View button = donate.findViewById(R.id.btn_confirm_donation);

        // Sends real down and up events rather than calling performClick, so the button's own
        // touch handling decides whether the tap is taken.
        touch(button);
        Host.await(donate, () -> Host.texts(donate).contains(donate.getString(R.string.please_enter_valid_amount)));
        ((EditText) donate.findViewById(R.id.et_donation_amount)).setText("25");
        touch(button);
        // Each poll drains the started-for-result queue and succeeds once any intent targets
        // PaymentStatusActivity; intents for other screens are dropped.
        Host.await(donate, () -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(donate).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent().getClassName().endsWith("PaymentStatusActivity")) return true;
            }
            return false;
        });
    }

    /** A finger's tap on the shown button: down and up at its middle, as the screen delivers them. */
    private static void touch(View view) {
        // The tap uses the view's middle point, so the view must be shown and have a size.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        // Coordinates are in the view's own space: a 200 by 48 button gives 100, 24.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, a short press rather than a long one.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // View posts its click after ACTION_UP, so the main looper is idled to run it before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDonateLinkOpensTheDonationForItsProject() throws Exception {
        // Creates a project in this organisation with donations allowed; its id goes into the link
        // data below.
        String project = server.addItem("{\"type\":1,\"name\":\"School roofs\",\"isDonationAllowed\":true,"
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Coast Relief\"}}");
        Accounts.signIn(Accounts.register(server, "j20.lin@example.org", "Lin", "Linker"));
        DeepLinkData link = new DeepLinkData();
        link.setData(new JSONObject("{\"donate\":\"true\",\"type\":\"Project\",\"id\":\"" + project + "\"}"));
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The test builds DonateRouterActivity from the intent that the registry's route makes for
        // this link.
        Activity router = Robolectric.buildActivity(DonateRouterActivity.class,
                app.getNetworkComponent().getDeepLinkRegistry().findRoute(link, true).buildIntent(app)).setup().get();
        // The router is expected to finish once it has routed; HubScreens.next then gives the
        // screen it left to, which must take a paid card donation of 12.
        Host.await(router, router::isFinishing);
        PaymentStatusTest.paidCardDonation((FragmentActivity) HubScreens.next(router), "12");
    }

    @Test
    // a phone's screen, the words measured in their font (native graphics) as when the program runs
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongDonationSummaryScrollsToDonate() throws Exception {
        // 80 copies of a 25-character sentence make a 2000-character summary, so the intro runs
        // past a 640dp screen and Donate has to be scrolled to.
        String summary = String.join("", Collections.nCopies(80, "Each kit feeds a family. "));
        String organization = server.addOrganization("{\"name\":\"Delta Aid\",\"apps\":[{\"app\":\"DONATIONS\"}],"
                + "\"donationMetaData\":{\"introHead\":\"Why we ask\",\"introBody\":\"" + summary + "\"}}");
        Accounts.signIn(Accounts.register(server, "j20.sue@example.org", "Sue", "Reader"));
        FragmentActivity donate = openDonateTile(organization);

        // Help opens the organisation's intro; the member scrolls its page down to Donate and taps it.
        HubScreens.tapItem(donate, R.id.menu_help);
        Intent help = shadowOf(donate).getNextStartedActivity();
        // Help must start DonateBeforeActivity.
        assertEquals(DonateBeforeActivity.class.getName(), help.getComponent().getClassName());
        // The donation screen is paused before the intro is set up and stopped afterwards, the
        // order the platform uses when one activity opens over another.
        donateScreen.pause();
        ActivityController<DonateBeforeActivity> intro = Robolectric.buildActivity(DonateBeforeActivity.class, help).setup();
        donateScreen.stop();
        assertTrue(Host.texts(intro.get()).contains(summary));
        View button = intro.get().findViewById(R.id.btn_donate);
        // The button is brought on screen by scrolling before the click.
        assertTrue(HubScreens.scrolledTo(button));
        button.performClick();

        // The intro closes and the donation screen is back.
        assertTrue(intro.get().isFinishing());
        // The return replays the platform's order: the intro is paused, the donation screen
        // restarted and resumed, then the intro stopped and destroyed; idling lets the resumed
        // screen lay out before the check.
        intro.pause();
        donateScreen.restart().resume();
        intro.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(donate.findViewById(R.id.btn_confirm_donation).isShown() && donate.findViewById(R.id.btn_confirm_donation).getHeight() > 0);
    }

    /** The hub of the organisation, then its DONATE tile (the first), as the member taps it. */
    public static FragmentActivity openDonateTile(String organizationId) throws Exception {
        OrganizationActivity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
        RecyclerView tiles = hub.findViewById(R.id.rvOrganizationApps);
        Host.await(hub, () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        // Measures the tile list at exactly 480 by 800 pixels so it creates its child views;
        // getChildAt(0) would be null before layout.
        tiles.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 800);
        tiles.getChildAt(0).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The controller is kept in donateScreen so a test can drive this screen's lifecycle
        // later; the activity's class comes from the started intent.
        donateScreen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        FragmentActivity features = (FragmentActivity) donateScreen.get();
        // Returns only once the confirm button has been inflated.
        Host.await(features, () -> features.findViewById(R.id.btn_confirm_donation) != null);
        return features;
    }
}
