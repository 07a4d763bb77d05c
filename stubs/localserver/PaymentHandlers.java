// Stand-in for the app's REST server, used by runs and tests on this machine: checkouts
// (PaymentService.createCheckout, POST payments/{paymentSystem}/{paymentType}/checkout). A card
// checkout is taken only with the payment method nonce the card form (the billing stand-in)
// handed back; without one nothing is paid. A paid membership checkout gives the payer the plan's
// membership, which GET me then shows as membershipDetails.
package localserver;

import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

final class PaymentHandlers {

    private final Store store;

    PaymentHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("POST", "payments/{paymentSystem}/{paymentType}/checkout", this::checkout);
        router.authed("GET", "payments/{paymentSystem}/client_token", this::clientToken);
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
        JsonObject payment = new JsonObject();
        String id = store.newId();
        payment.addProperty("id", id);
        payment.addProperty("userId", call.userId);
        payment.addProperty("paymentSystem", system);
        payment.addProperty("paymentType", call.param("paymentType"));
        payment.addProperty("itemId", Store.string(request, "itemId"));
        payment.add("amount", request.get("amount"));
        payment.addProperty("status", nonce == null ? "PENDING" : "PAID");
        store.payments.add(payment);
        if (nonce != null && "membership".equals(call.param("paymentType"))) {
            JsonObject plan = store.membershipPlans.get(Store.string(request, "itemId"));
            JsonObject membership = new JsonObject();
            membership.addProperty("membershipPlanId", Store.string(request, "itemId"));
            membership.addProperty("membershipPlanName", plan == null ? null : Store.string(plan, "name"));
            membership.addProperty("userMembershipStatus", "0");
            store.users.get(call.userId).add("membershipDetails", membership);
        }
        if (nonce != null && "enrollment".equals(call.param("paymentType"))) EnrollmentHandlers.licencePaid(store, call.userId, Store.string(request, "itemId"));
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        return Reply.json(account);
    }
}
