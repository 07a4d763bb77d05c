// Stand-in for the app's REST server, used by runs and tests on this machine: checkouts
// (PaymentService.createCheckout, POST payments/{paymentSystem}/{paymentType}/checkout) and their
// status (GET payments/{paymentSystem}/{token}/status), and the FinTier checkouts
// (POST fintier/{paymentType}/checkout, GET fintier/{transactionId}/status). A card checkout is
// taken only with the payment method nonce the card form (the billing stand-in) handed back;
// without one nothing is paid, and a card the processor declines (Braintree's test nonces
// "fake-processor-declined-...") makes a failed payment. Mobile-money and FinTier checkouts stay
// pending: the payer confirms them on the phone, which no one does here. A paid membership
// checkout gives the payer the plan's membership (card id, start and end date, status and days
// left), which GET me then shows as membershipDetails. A paid game checkout gives the payer the
// tickets (MarketHandlers.ticketsPaid); a paid product checkout lowers its stock
// (MarketHandlers.productPaid).
package localserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import localserver.Router.Call;
import localserver.Router.Reply;

final class PaymentHandlers {

    /** Days before its end at which a membership counts as about to expire (status "1"). */
    private static final long ABOUT_TO_EXPIRE_DAYS = 30;

    /** The format the app's DateTime adapter reads (as Store.now writes it). */
    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).withZone(ZoneOffset.UTC);

    private final Store store;

    PaymentHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("POST", "payments/{paymentSystem}/{paymentType}/checkout", this::checkout);
        router.authed("GET", "payments/{paymentSystem}/{token}/status", this::status);
        router.authed("GET", "payments/{paymentSystem}/client_token", this::clientToken);
        router.authed("POST", "fintier/{paymentType}/checkout", this::fintierCheckout);
        router.authed("GET", "fintier/{transactionId}/status", this::fintierStatus);
    }

    /** GET payments/{paymentSystem}/client_token: a token for the card form (ClientTokenResponse). */
    private Reply clientToken(Call call) {
        JsonObject token = new JsonObject();
        token.addProperty("clientToken", call.param("paymentSystem") + "-" + store.newId());
        return Reply.json(token);
    }

    /**
     * POST payments/{paymentSystem}/{paymentType}/checkout (PaymentRequest2): records the payment
     * and answers PaymentAccount {id}. Card checkouts need "payment_method_nonce" (400 without).
     */
    private Reply checkout(Call call) {
        JsonObject request = call.json().getAsJsonObject();
        String system = call.param("paymentSystem");
        String nonce = Store.string(request, "payment_method_nonce");
        if (("braintree".equals(system) || "creditcard".equals(system)) && (nonce == null || nonce.isEmpty())) {
            return Reply.error(400, "payment_method_nonce is required");
        }
        boolean declined = nonce != null && nonce.startsWith("fake-processor-declined");
        JsonObject payment = record(call, system, call.param("paymentType"), request, nonce == null ? "PENDING" : declined ? "FAILED" : "PAID");
        if (declined) return Reply.error(402, "Processor declined");
        if (nonce != null && !AmbulanceHandlers.recordCover(store, call.userId, Store.string(request, "itemId"))
                && "membership".equals(call.param("paymentType"))) {
            store.users.get(call.userId).add("membershipDetails", membership(Store.string(request, "itemId")));
        }
        if (nonce != null && "enrollment".equals(call.param("paymentType"))) EnrollmentHandlers.licencePaid(store, call.userId, Store.string(request, "itemId"));
        if (nonce != null && "game".equals(call.param("paymentType"))) MarketHandlers.ticketsPaid(store, call.userId, request);
        if (nonce != null && "product".equals(call.param("paymentType"))) MarketHandlers.productPaid(store, request);
        JsonObject account = new JsonObject();
        account.addProperty("id", Store.string(payment, "id"));
        return Reply.json(account);
    }

    /** GET payments/{paymentSystem}/{token}/status: PaymentStatusResponse {success} of the payer's checkout. */
    private Reply status(Call call) {
        return statusOf(call, call.param("token"));
    }

    /**
     * POST fintier/{paymentType}/checkout (PaymentRequest2, whose paymentType names the FinTier
     * method): records a pending payment and answers PaymentDetails.
     */
    private Reply fintierCheckout(Call call) {
        JsonObject request = call.json().getAsJsonObject();
        JsonObject payment = record(call, "fintier", call.param("paymentType"), request, "PENDING");
        JsonObject details = new JsonObject();
        details.addProperty("transactionId", Store.string(payment, "id"));
        details.addProperty("chargeId", Store.string(payment, "id"));
        details.addProperty("paymentToken", store.newToken());
        details.addProperty("paymentType", Store.string(request, "paymentType"));
        details.add("amount", request.get("amount"));
        return Reply.json(details);
    }

    /** GET fintier/{transactionId}/status: PaymentStatusResponse {success}. */
    private Reply fintierStatus(Call call) {
        return statusOf(call, call.param("transactionId"));
    }

    private Reply statusOf(Call call, String paymentId) {
        for (JsonObject payment : store.payments) {
            if (Store.string(payment, "id").equals(paymentId) && call.userId.equals(Store.string(payment, "userId"))) {
                JsonObject status = new JsonObject();
                status.addProperty("success", "PAID".equals(Store.string(payment, "status")));
                return Reply.json(status);
            }
        }
        return Reply.error(404, "Payment not found");
    }

    private JsonObject record(Call call, String system, String paymentType, JsonObject request, String status) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", store.newId());
        payment.addProperty("userId", call.userId);
        payment.addProperty("paymentSystem", system);
        payment.addProperty("paymentType", paymentType);
        payment.addProperty("itemId", Store.string(request, "itemId"));
        payment.add("amount", request.get("amount"));
        payment.add("quantity", request.get("quantity"));
        payment.addProperty("date", Store.now());
        payment.addProperty("status", status);
        store.payments.add(payment);
        return payment;
    }

    /** The membership a paid plan gives (the app's Membership fields), running from now for the plan's days. */
    private JsonObject membership(String planId) {
        JsonObject plan = store.membershipPlans.get(planId);
        Instant start = Instant.now();
        JsonObject membership = new JsonObject();
        membership.addProperty("membershipPlanId", planId);
        membership.addProperty("membershipPlanName", plan == null ? null : Store.string(plan, "name"));
        membership.addProperty("cardId", String.valueOf(100000 + store.payments.size()));
        membership.addProperty("startDate", DATE_FORMAT.format(start));
        if (plan != null && Store.bool(plan, "lifetime")) {
            membership.addProperty("lifetime", true);
            membership.addProperty("userMembershipStatus", "0");
            return membership;
        }
        long days = plan != null && plan.has("durationDays") ? plan.get("durationDays").getAsLong() : 365;
        membership.addProperty("endDate", DATE_FORMAT.format(start.plus(days, ChronoUnit.DAYS)));
        membership.addProperty("daysLeft", days);
        membership.addProperty("userMembershipStatus", days <= 0 ? "2" : days <= ABOUT_TO_EXPIRE_DAYS ? "1" : "0");
        return membership;
    }
}
