// Stand-in for the app's REST server, used by runs and tests on this machine: the wallet history
// (PaymentApi: GET payments/users/{id}/{type} with type "orders/bought" or "donations",
// GET payments/donations/{id}, GET payments/orders/{id}) read from the checkouts PaymentHandlers
// recorded; the membership certificate (GET memberships/certificate/pdf) of the member's
// membership; and the recruiter settings (RecruiterApi: GET me/recruiter/possibility,
// PUT me/recruiter/update, POST me/save/myRecruiter), kept here per user.
package localserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.Router.Call;
import localserver.Router.Reply;

final class WalletHandlers {

    // the app's Payment.PaymentMethod numbers of the payment systems
    private static final String[] METHOD_SYSTEMS = {"", "braintree", "mpesa", "mtn", "bluesnap", "airtel", "orange"};

    private final Store store;
    // user id -> the recruiter who recruited the user (whether a user is a recruiter: store.recruiters)
    private final Map<String, String> recruitedBy = new HashMap<>();

    WalletHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "payments/users/{id}/{type}", this::history);
        router.authed("GET", "payments/donations/{id}", call -> payment(call, true));
        router.authed("GET", "payments/orders/{id}", call -> payment(call, false));
        router.open("GET", "memberships/certificate/pdf", this::certificate);
        router.authed("GET", "me/recruiter/possibility", this::possibility);
        router.authed("PUT", "me/recruiter/update", this::updateRecruiter);
        router.authed("POST", "me/save/myRecruiter", this::saveRecruiter);
    }

    /**
     * GET payments/users/{id}/{type}?skip&take: the user's donations ("donations") or other
     * checkouts ("orders/bought"), newest first, as PaymentListResponse {count, data}. Only the
     * user themself sees them.
     */
    private Reply history(Call call) {
        if (!call.userId.equals(call.param("id"))) {
            return Reply.error(403, "Forbidden");
        }
        boolean donations = "donations".equals(call.param("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject payment : store.payments) {
            if (call.userId.equals(Store.string(payment, "userId")) && donations == isDonation(payment)) {
                found.add(0, walletItem(payment));
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET payments/donations/{id} and payments/orders/{id}: one of the user's payments (Payment), or 404. */
    private Reply payment(Call call, boolean donation) {
        for (JsonObject payment : store.payments) {
            if (Store.string(payment, "id").equals(call.param("id")) && call.userId.equals(Store.string(payment, "userId"))
                    && donation == isDonation(payment)) {
                return Reply.json(walletItem(payment));
            }
        }
        return Reply.error(404, "Payment not found");
    }

    private static boolean isDonation(JsonObject payment) {
        return String.valueOf(Store.string(payment, "paymentType")).endsWith("donation");
    }

    /**
     * A checkout as the app's Payment: price, date, method, transaction status (1 paid, 2 failed,
     * 0 pending), and what was paid for (entityDetails, the app's Listing) where the store holds it;
     * an entity without a quantity of its own (a membership plan) carries the quantity paid for.
     */
    private JsonObject walletItem(JsonObject payment) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.string(payment, "id"));
        item.addProperty("type", isDonation(payment) ? "DONATION" : "PURCHASE");
        item.add("price", payment.get("amount"));
        if (payment.has("quantity")) {
            item.add("quantity", payment.get("quantity"));
        }
        item.addProperty("paymentDate", Store.string(payment, "date"));
        item.addProperty("transactionId", Store.string(payment, "id"));
        item.addProperty("transactionStatus", "PAID".equals(Store.string(payment, "status")) ? 1 : "FAILED".equals(Store.string(payment, "status")) ? 2 : 0);
        for (int method = 0; method < METHOD_SYSTEMS.length; method++) {
            if (METHOD_SYSTEMS[method].equals(Store.string(payment, "paymentSystem"))) {
                item.addProperty("paymentMethod", String.valueOf(method));
            }
        }
        JsonObject plan = store.membershipPlans.get(String.valueOf(Store.string(payment, "itemId")));
        item.addProperty("description", plan != null ? Store.string(plan, "name") : Store.string(payment, "paymentType"));
        JsonObject entity = plan != null ? plan : store.items.get(String.valueOf(Store.string(payment, "itemId")));
        if (entity != null) {
            item.add("entityDetails", entity.deepCopy());
            if (!entity.has("quantity")) item.getAsJsonObject("entityDetails").add("quantity", payment.get("quantity"));
        }
        return item;
    }

    /**
     * GET memberships/certificate/pdf?accessToken=: a one-page PDF naming the member and their
     * membership (the viewer hands the access token as a query parameter), 401 for an unknown
     * token, 404 without a membership.
     */
    private Reply certificate(Call call) {
        String userId = store.userForAccessToken(call.query("accessToken"));
        if (userId == null) {
            return Reply.error(401, "invalid_token");
        }
        JsonObject user = store.users.get(userId);
        JsonObject membership = user.has("membershipDetails") ? user.getAsJsonObject("membershipDetails") : null;
        if (membership == null) {
            return Reply.error(404, "No membership");
        }
        String text = "Membership certificate: " + Store.displayName(user) + ", "
                + Store.string(membership, "membershipPlanName") + ", card " + Store.string(membership, "cardId");
        return Reply.binary(pdf(text.replace("(", "").replace(")", "").replace("\\", "")), "application/pdf");
    }

    /** A minimal PDF document with one line of text. */
    private static byte[] pdf(String line) {
        String stream = "BT /F1 14 Tf 40 760 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(java.util.Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * GET me/recruiter/possibility: RecruitmentSettings {canBeRecruiter}. A member (one with a
     * membership) who is not a recruiter yet can become one.
     */
    private Reply possibility(Call call) {
        JsonObject settings = new JsonObject();
        settings.addProperty("canBeRecruiter", store.users.get(call.userId).has("membershipDetails")
                && !store.recruiters.getOrDefault(call.userId, false));
        return Reply.json(settings);
    }

    /** PUT me/recruiter/update (RecruiterStatus {isRecruiter}): the user's recruiter flag; answers it back. */
    private Reply updateRecruiter(Call call) {
        JsonObject request = call.json().getAsJsonObject();
        store.recruiters.put(call.userId, Store.bool(request, "isRecruiter"));
        JsonObject status = new JsonObject();
        status.addProperty("isRecruiter", store.recruiters.get(call.userId));
        return Reply.json(status);
    }

    /** POST me/save/myRecruiter (RecruiterIdentifier {recruiterId}): who recruited the user; 404 for an unknown recruiter. */
    private Reply saveRecruiter(Call call) {
        String recruiterId = Store.string(call.json().getAsJsonObject(), "recruiterId");
        if (recruiterId == null || !store.recruiters.getOrDefault(recruiterId, false)) {
            return Reply.error(404, "Recruiter not found");
        }
        recruitedBy.put(call.userId, recruiterId);
        JsonObject saved = new JsonObject();
        saved.addProperty("recruiterId", recruiterId);
        return Reply.json(saved);
    }
}
