/*
 * Robolectric tests that drive the wallet screen against a local members server. Each test
 * registers its own member, records card payments through the server's checkout endpoints, signs
 * in, and opens the wallet from the main screen's drawer. A row is found by its formatted price
 * and clicked. The intent that click records is then built into the details activity by hand,
 * because Robolectric records started activities rather than running them. The server is started
 * once and shared by all three tests, so each test uses a distinct e-mail to keep its payments
 * apart.
 */
package com.quaneto.ui.activity.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.PaymentStatusTest;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The drawer's WALLET shows the member's donations (GET payments/users/{id}/donations)
 * and purchases (GET payments/users/{id}/orders%2Fbought); a tap opens a donation's details
 * (GET payments/donations/{id}). With nothing bought, the purchases tab says so.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Shared by every test in the class and assigned once in serve, before any test runs.
     */
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void walletListsDonationsAndOpensOne() throws Exception {
        // A fresh address per test means the wallet lists only the payments this test makes on the
        // shared server.
        Accounts.Person me = Accounts.register(server, "j22.wanda@example.org", "Wanda", "Wallet");
        // A card donation this member made (what the payment status screen posts after the card form).
        Accounts.call(server, me, "POST", "payments/braintree/donation/checkout",
                "{\"amount\":35.0,\"quantity\":0,\"payment_method_nonce\":\"fake-valid-visa-nonce\"}");
        Accounts.signIn(me);
        Activity wallet = openWallet();

        // Page 0 is the purchases list, which shows the empty message for a member who only
        // donated; waiting for it confirms the wallet has loaded before page 1, the donations, is
        // selected.
        Host.await(wallet, () -> Host.texts(wallet).contains(wallet.getString(R.string.no_purchases_were_made)));
        ((androidx.viewpager.widget.ViewPager) wallet.findViewById(R.id.community_list_viewpager)).setCurrentItem(1);
        // The expected text is built with the same money_value format the rows use, so the match
        // does not depend on how 35.0 is rendered.
        String price = wallet.getString(R.string.money_value, 35.0);
        Host.await(wallet, () -> Host.texts(wallet).contains(price));

        // find returns the price label itself; the loop climbs its parents to the view with id
        // list_item_wallet, so the click reaches the row's own listener rather than the label.
        View row = find(wallet.getWindow().getDecorView(), price);
        while (row.getId() != R.id.list_item_wallet) row = (View) row.getParent();
        row.performClick();
        // Pops the intent the row click recorded; building the details activity from it gives that
        // activity the same extras.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(WalletItemDetailsActivity.class, next).setup().get();
        Host.await(details, () -> Host.texts(details).contains(price));
        // A successful donation's details carry no retry option, unlike the declined one in the
        // next test.
        assertFalse(Host.texts(details).contains(details.getString(R.string.retry_donation)));
    }

    @Test
    public void aDeclinedDonationIsRetried() throws Exception {
        Accounts.Person me = Accounts.register(server, "j22.remy@example.org", "Remy", "Retry");
        // A card donation this member made that the card's bank declined.
        assertThrows(java.io.IOException.class, () -> Accounts.call(server, me, "POST", "payments/braintree/donation/checkout",
                "{\"amount\":15.0,\"quantity\":0,\"payment_method_nonce\":\"fake-processor-declined-visa-nonce\"}"));
        Accounts.signIn(me);
        Activity wallet = openWallet();
        ((androidx.viewpager.widget.ViewPager) wallet.findViewById(R.id.community_list_viewpager)).setCurrentItem(1);
        String price = wallet.getString(R.string.money_value, 15.0);
        Host.await(wallet, () -> Host.texts(wallet).contains(price));
        View row = find(wallet.getWindow().getDecorView(), price);
        while (row.getId() != R.id.list_item_wallet) row = (View) row.getParent();
        row.performClick();
        Activity details = HubScreens.next(wallet);
        // The retry view is looked up by id rather than by its text, and the test waits until it
        // has been added.
        Host.await(details, () -> details.findViewById(R.id.ll_donation_retry) != null);
        details.findViewById(R.id.ll_donation_retry).performClick();
        // The retry click leads into the payment status flow, which paidCardDonation completes for
        // an amount of "15".
        PaymentStatusTest.paidCardDonation((FragmentActivity) HubScreens.next(details), "15");
    }

    @Test
    public void walletOpensAPurchase() throws Exception {
        Accounts.Person me = Accounts.register(server, "j22.paul@example.org", "Paul", "Purchase");
        // A product priced 12.5 with 8 in stock and one PDF attachment; the attachment's url
        // points at the local server's files/none path.
        String product = server.addProduct("{\"name\":\"Rain boots\",\"price\":12.5,\"quantity\":8,"
                + "\"attachments\":[{\"url\":\"" + server.getBaseUrl() + "files/none\",\"name\":\"Size chart.pdf\",\"type\":\"application/pdf\"}]}");
        // Two pairs bought by card (what the product purchase screen posts after the card form).
        Accounts.call(server, me, "POST", "payments/braintree/product/checkout",
                "{\"itemId\":\"" + product + "\",\"amount\":25.0,\"quantity\":2,\"payment_method_nonce\":\"fake-valid-visa-nonce\"}");
        // And a membership plan (what the membership payment screen posts: one of it).
        String plan = server.addMembershipPlan("{\"name\":\"Ordinary\",\"price\":20,\"type\":1,\"durationDays\":365}");
        // The plan is bought once, so its details later show quantity_of formatted with 1 and 1.
        Accounts.call(server, me, "POST", "payments/braintree/membership/checkout",
                "{\"itemId\":\"" + plan + "\",\"amount\":20.0,\"quantity\":1,\"payment_method_nonce\":\"fake-valid-visa-nonce\"}");
        Accounts.signIn(me);
        Activity wallet = openWallet();

        // Purchases are on page 0, so no page switch is needed; 25.0 is the amount paid for two
        // boots at 12.5.
        String price = wallet.getString(R.string.money_value, 25.0);
        Host.await(wallet, () -> Host.texts(wallet).contains(price));
        View row = find(wallet.getWindow().getDecorView(), price);
        while (row.getId() != R.id.list_item_wallet) row = (View) row.getParent();
        row.performClick();
        ActivityController<WalletItemDetailsActivity> shown = Robolectric.buildActivity(WalletItemDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        Activity details = shown.get();
        // The details show the quantity line formatted with 2 and 6.
        Host.await(details, () -> Host.texts(details).contains(details.getString(R.string.quantity_of, 2, 6)));
        // the member's own purchase offers no message or profile row
        assertFalse(Host.texts(details).contains(details.getString(R.string.send_message)) || Host.texts(details).contains(details.getString(R.string.organizer_profile)));
        // the boots' attachments row, shown with a size, opens their file on the attachments screen
        String files = details.getString(R.string.attachments);
        assertTrue(HubScreens.sized(details, files) && Taps.tap(details.getWindow().getDecorView(), files));
        // Pausing and later stopping the details screen puts it through the lifecycle of a screen
        // covered by the attachments screen.
        shown.pause();
        assertTrue(Host.texts(HubScreens.opened(details, AttachmentsActivity.class)).contains("Size chart"));
        shown.stop();

        // The wallet was never paused, so its purchases list still holds the plan's row, found by
        // the 20.0 price.
        View planRow = find(wallet.getWindow().getDecorView(), wallet.getString(R.string.money_value, 20.0));
        while (planRow.getId() != R.id.list_item_wallet) planRow = (View) planRow.getParent();
        planRow.performClick();
        Activity planDetails = Robolectric.buildActivity(WalletItemDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        Host.await(planDetails, () -> Host.texts(planDetails).contains(planDetails.getString(R.string.quantity_of, 1, 1)));
        // The plan has no attachments, so its details show no attachments row.
        assertFalse(Host.texts(planDetails).contains(files));
    }

    /** The main screen, then WALLET in its drawer. */
    private static Activity openWallet() throws Exception {
        // The main screen is built with the app's own intent, and idling the main looper lets it
        // finish loading the drawer.
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View item = find(main.findViewById(R.id.ll_drawer), main.getString(R.string.wallet));
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class comes from the recorded intent's component, so whichever activity the drawer
        // started is built; asSubclass throws ClassCastException if that class is not an Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text exactly equals
     * text, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
