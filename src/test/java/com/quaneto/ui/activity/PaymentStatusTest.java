package com.quaneto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.ui.fragment.donation.DonateTest;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The payment status screen the donate screen opens for a card donation. It opens the
 * card form; with a paid answer it posts the checkout (POST payments/braintree/donation/checkout)
 * and shows the payment completed; back hands OK to the donate screen, which closes. A card other
 * than Visa or Mastercard is refused by the form, and nothing is charged.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentStatusTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Lake Aid\",\"apps\":[{\"app\":\"DONATIONS\"}]}");
    }

    @Test
    public void paidCardDonationCompletesAndClosesTheDonateScreen() throws Exception {
        Accounts.Person me = Accounts.register(server, "j21.paula@example.org", "Paula", "Payer");
        Accounts.signIn(me);
        FragmentActivity donate = DonateTest.openDonateTile(organizationId);
        // the only payment method shows chosen; a tap on it opens the list of methods, where the member picks it again
        String card = donate.getString(R.string.credit_debit_card);
        assertTrue(HubScreens.sized(donate, card) && Taps.tap(donate.getWindow().getDecorView(), card));
        ShadowActivity.IntentForResult pick = shadowOf(donate).getNextStartedActivityForResult();
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(donate);
        Activity methods = Robolectric.buildActivity(SelectPaymentMethodActivity.class, pick.intent).setup().get();
        device.callActivityOnStop(donate);
        HubScreens.tapRow(methods, card);
        device.callActivityOnRestart(donate);
        device.callActivityOnStart(donate);
        shadowOf(donate).receiveResult(pick.intent, shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
        device.callActivityOnResume(donate);
        BraintreePaymentActivity.answerForTest(new Card("Visa"));
        ShadowActivity.IntentForResult opened = donate(donate, "40");
        Activity status = paymentStatus(opened);
        Host.await(status, () -> Host.texts(status).contains(status.getString(R.string.payment_completed)));
        assertTrue(Host.texts(status).contains(status.getString(R.string.control_donation_message)));
        // the game ticket and card fee panels stay hidden, and so does what they hold
        assertFalse(Host.texts(status).contains(status.getString(R.string.quantity)));
        assertFalse(Host.texts(status).contains(status.getString(R.string.fee)));
        assertEquals(1, donations(me).size());
        assertEquals(40.0, donations(me).get(0).getAsJsonObject().get("price").getAsDouble(), 0.0);

        status.onBackPressed();
        shadowOf(donate).receiveResult(opened.intent, shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(donate.isFinishing());
    }

    @Test
    public void cardOtherThanVisaOrMastercardIsRefused() throws Exception {
        Accounts.Person me = Accounts.register(server, "j21.amos@example.org", "Amos", "Amex");
        Accounts.signIn(me);
        FragmentActivity donate = DonateTest.openDonateTile(organizationId);
        BraintreePaymentActivity.answerForTest(new Card("American Express"));
        Activity status = paymentStatus(donate(donate, "30"));
        assertTrue(Host.texts(status).toString(), Host.texts(status).contains(status.getString(R.string.only_visa_mastercard)));
        assertEquals(0, donations(me).size());
    }

    /** A donate screen's card donation, paid by the test's answer: the status screen once it shows the payment completed. */
    public static Activity paidCardDonation(FragmentActivity donate, String amount) throws Exception {
        Host.await(donate, () -> donate.findViewById(R.id.btn_confirm_donation) != null);
        BraintreePaymentActivity.answerForTest(new Card("Visa"));
        Activity status = paymentStatus(donate(donate, amount));
        Host.await(status, () -> Host.texts(status).contains(status.getString(R.string.payment_completed)));
        return status;
    }

    /** Types the amount, taps Donate and returns the screen the donate screen opens for its result. */
    private static ShadowActivity.IntentForResult donate(FragmentActivity donate, String amount) {
        ((EditText) donate.findViewById(R.id.et_donation_amount)).setText(amount);
        donate.findViewById(R.id.btn_confirm_donation).performClick();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        Host.await(donate, () -> (opened[0] = shadowOf(donate).getNextStartedActivityForResult()) != null
                && opened[0].intent.getComponent() != null
                && opened[0].intent.getComponent().getClassName().equals(PaymentStatusActivity.class.getName()));
        return opened[0];
    }

    /** Starts the payment status screen and hands it what its card form answers. */
    private static Activity paymentStatus(ShadowActivity.IntentForResult opened) throws Exception {
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, opened.intent).setup().get();
        ShadowActivity.IntentForResult form = shadowOf(status).getNextStartedActivityForResult();
        // a share sheet the link service opens again as the screen resumes (see Host.shared) is passed over
        while (form.intent.getComponent() == null) form = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(BraintreeActivityWrapper.class.getName(), form.intent.getComponent().getClassName());
        Activity card = Robolectric.buildActivity(BraintreeActivityWrapper.class, form.intent).create().get();
        shadowOf(status).receiveResult(form.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return status;
    }

    private static JsonArray donations(Accounts.Person me) throws Exception {
        return JsonParser.parseString(Accounts.call(server, me, "GET", "payments/users/" + me.id + "/donations", null))
                .getAsJsonObject().getAsJsonArray("data");
    }

    /** The nonce the card form creates for a card of the given type (the test's own answer). */
    public static final class Card extends PaymentMethodNonce {
        private final String type;

        public Card(String type) {
            this.type = type;
            mNonce = "fake-nonce-" + type.length();
            mDescription = "ending in 11";
        }

        @Override
        public String getTypeLabel() {
            return type;
        }
    }
}
