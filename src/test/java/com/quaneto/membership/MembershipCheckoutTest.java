package com.quaneto.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.host.Host;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.host.Accounts;
import com.quaneto.ui.activity.PaymentStatusActivity;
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

import java.time.Duration;

/**
 * A membership checkout by card: the payment status screen (opened with the order the membership
 * payment screen builds) starts the card form; the billing stand-in answers unpaid unless the test
 * sets its answer. Unpaid leaves the member without membership; a paid answer's checkout is
 * recorded by the server, which gives the member the plan.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipCheckoutTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        server.addMembershipPlan("{\"id\":\"3\",\"name\":\"Ordinary\",\"price\":20}");
    }

    @Test
    public void unpaidCheckoutLeavesMembershipUnpaid() throws Exception {
        Accounts.Person me = Accounts.register(server, "j5.una@example.org", "Una", "Paid");
        PaymentStatusActivity status = checkout(me);
        assertTrue(Host.texts(status).toString(), Host.texts(status).contains(status.getString(R.string.payment_canceled)));
        assertFalse(profile(me).has("membershipDetails"));
    }

    @Test
    public void paidCheckoutRecordsThePayment() throws Exception {
        Accounts.Person me = Accounts.register(server, "j5.pam@example.org", "Pam", "Paid");
        BraintreePaymentActivity.answerForTest(new VisaCard("fake-valid-visa-nonce"));
        PaymentStatusActivity status = checkout(me);
        String completed = status.getString(R.string.payment_completed);
        for (long end = System.nanoTime() + 20_000_000_000L; !Host.texts(status).contains(completed) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(Host.texts(status).toString(), Host.texts(status).contains(completed));
        assertEquals("3", profile(me).getAsJsonObject("membershipDetails").get("membershipPlanId").getAsString());
    }

    /** Signs in, opens the status screen for plan 3 by card and hands it the card form's answer. */
    private static PaymentStatusActivity checkout(Accounts.Person me) throws Exception {
        PositionInApplication app = (PositionInApplication) RuntimeEnvironment.getApplication();
        Accounts.signIn(me);
        String clientToken = JsonParser.parseString(Accounts.call(server, me, "GET", "payments/braintree/client_token", null))
                .getAsJsonObject().get("clientToken").getAsString();
        // The order as MembershipPaymentFragment.onSuccess builds it for the card method.
        PurchaseOrder order = new PurchaseOrder(20.0);
        order.paymentMethod = new PaymentMethodProvider().map(1, app);
        order.paymentType = ProductType.MEMBERSHIP;
        order.token = clientToken;
        order.itemId = "3";
        order.itemTitle = "Ordinary";

        PaymentStatusActivity status = Robolectric.buildActivity(PaymentStatusActivity.class,
                IntentFactory.walletItemDetailsIntent(app, order)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult form = shadowOf(status).getNextStartedActivityForResult();
        assertEquals("com.quaneto.ui.activity.BraintreeActivityWrapper", form.intent.getComponent().getClassName());
        Activity card = Robolectric.buildActivity(
                Class.forName(form.intent.getComponent().getClassName()).asSubclass(Activity.class), form.intent).create().get();
        assertTrue(card.isFinishing());
        assertEquals("the form describes the plan", "Ordinary", String.valueOf(card.getTitle()));
        shadowOf(status).receiveResult(form.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return status;
    }

    private static JsonObject profile(Accounts.Person me) throws Exception {
        return JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject();
    }

    /** The nonce a Visa card's form hands back (what the card form creates for the test's answer). */
    static final class VisaCard extends PaymentMethodNonce {
        VisaCard(String nonce) {
            mNonce = nonce;
            mDescription = "ending in 11";
        }

        @Override
        public String getTypeLabel() {
            return "Visa";
        }
    }
}
