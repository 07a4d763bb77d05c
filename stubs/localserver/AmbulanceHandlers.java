// Stand-in for the app's REST server, used by runs and tests on this machine: ambulance calls
// (POST ambulance, GET ambulance/{id} as the status screen polls it, DELETE ambulance/{id} within
// the cancel window, GET ambulance/last) and ambulance cover (the plans a test adds, POST
// ambulance/membership/order with the member's details, GET ambulance/membership/active). A paid
// checkout of a cover plan (PaymentHandlers) makes the ordered cover active.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

final class AmbulanceHandlers {

    /** Seconds after the call in which the caller may still cancel it. */
    static final int CANCEL_WINDOW_SECONDS = 120;

    // RequestStatus numbers of the app
    private static final int NEW_CALL = 1;
    private static final int CANCELED_BY_CALLER = 4;

    // Membership.MembershipStatus numbers of the app
    private static final int ACTIVE = 0;
    private static final int ORDERED = 3;

    /** The format the app's DateTime adapter reads, as Store writes it. */
    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).withZone(ZoneOffset.UTC);

    /** Days a cover plan runs when it names none. */
    private static final int DEFAULT_COVER_DAYS = 365;

    private final Store store;

    AmbulanceHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "ambulance/last", this::last);
        router.authed("GET", "ambulance/memberships", this::plans);
        router.authed("GET", "ambulance/membership/active", this::activeCover);
        router.authed("POST", "ambulance/membership/order", this::orderCover);
        router.authed("POST", "ambulance", this::call);
        router.authed("GET", "ambulance/{id}", this::status);
        router.authed("DELETE", "ambulance/{id}", this::cancel);
    }

    /**
     * POST ambulance (AmbulanceRequest): a new call from the signed-in user; it needs a location
     * with coordinates and the patient's phone. Answers {id}.
     */
    private Reply call(Call call) {
        JsonObject request = call.object().deepCopy();
        JsonElement location = request.get("location");
        if (location == null || !location.isJsonObject() || !location.getAsJsonObject().has("coordinates")) {
            return Reply.error(400, "A location is required");
        }
        if (request.get("patientPhone") == null || request.get("patientPhone").isJsonNull()) {
            return Reply.error(400, "The patient's phone is required");
        }
        String id = store.newId();
        request.addProperty("id", id);
        request.addProperty("userId", call.userId);
        request.addProperty("status", NEW_CALL);
        request.addProperty("startTime", Store.now());
        store.ambulanceCalls.put(id, request);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        return Reply.json(reply);
    }

    /** GET ambulance/{id}: the caller's request with the seconds left to cancel it. */
    private Reply status(Call call) {
        JsonObject request = store.ambulanceCalls.get(call.param("id"));
        if (request == null || !call.userId.equals(Store.string(request, "userId"))) {
            return Reply.error(404, "Ambulance request not found");
        }
        return Reply.json(view(request));
    }

    /** DELETE ambulance/{id}: the caller cancels while the request is new and the window open. */
    private Reply cancel(Call call) {
        JsonObject request = store.ambulanceCalls.get(call.param("id"));
        if (request == null || !call.userId.equals(Store.string(request, "userId"))) {
            return Reply.error(404, "Ambulance request not found");
        }
        if (request.get("status").getAsInt() != NEW_CALL || secondsLeft(request) <= 0) {
            return Reply.error(409, "The request can no longer be cancelled");
        }
        request.addProperty("status", CANCELED_BY_CALLER);
        return Reply.json(view(request));
    }

    /** GET ambulance/last: the user's latest request; no content (an empty Maybe) when they never called one. */
    private Reply last(Call call) {
        JsonObject latest = null;
        for (JsonObject request : store.ambulanceCalls.values()) {
            if (call.userId.equals(Store.string(request, "userId"))) {
                latest = request;
            }
        }
        return latest == null ? Reply.noContent() : Reply.json(view(latest));
    }

    private JsonObject view(JsonObject request) {
        JsonObject view = request.deepCopy();
        view.addProperty("cancelWindowSeconds", request.get("status").getAsInt() == NEW_CALL ? secondsLeft(request) : 0);
        return view;
    }

    private static int secondsLeft(JsonObject request) {
        long started = Instant.parse(Store.string(request, "startTime")).getEpochSecond();
        return (int) Math.max(0, CANCEL_WINDOW_SECONDS - (Instant.now().getEpochSecond() - started));
    }

    /** GET ambulance/memberships: the cover plans (MembershipPage {count, data}). */
    private Reply plans(Call call) {
        return Reply.json(Store.page(new ArrayList<>(store.ambulancePlans.values()), 0, 0));
    }

    /**
     * POST ambulance/membership/order (ProfileDetails): the user's details for the cover they are
     * about to pay (or, for a corporate, school or estate plan, the details the cover is offered
     * on); the order waits for the payment.
     */
    private Reply orderCover(Call call) {
        JsonObject details = call.object().deepCopy();
        JsonObject cover = store.ambulanceCovers.get(call.userId);
        if (cover == null || cover.get("status").getAsInt() != ACTIVE) {
            cover = new JsonObject();
            cover.addProperty("status", ORDERED);
            cover.addProperty("active", false);
            store.ambulanceCovers.put(call.userId, cover);
        }
        cover.add("details", details);
        return Reply.noContent();
    }

    /**
     * GET ambulance/membership/active: the user's cover (Membership); no content (an empty Maybe)
     * when they have none active.
     */
    private Reply activeCover(Call call) {
        JsonObject cover = store.ambulanceCovers.get(call.userId);
        if (cover == null || cover.get("status").getAsInt() != ACTIVE) {
            return Reply.noContent();
        }
        return Reply.json(cover);
    }

    /**
     * Called by PaymentHandlers.checkout for a paid checkout: when the item is a cover plan, the
     * payer's cover becomes active for the plan's days and true is answered.
     */
    static boolean recordCover(Store store, String userId, String planId) {
        JsonObject plan = planId == null ? null : store.ambulancePlans.get(planId);
        if (plan == null) {
            return false;
        }
        JsonObject cover = store.ambulanceCovers.computeIfAbsent(userId, k -> new JsonObject());
        int days = plan.has("durationDays") ? plan.get("durationDays").getAsInt() : DEFAULT_COVER_DAYS;
        Instant start = Instant.now();
        cover.addProperty("active", true);
        cover.addProperty("status", ACTIVE);
        cover.addProperty("daysLeft", days);
        cover.addProperty("cardId", store.newId());
        cover.addProperty("membershipPlanId", planId);
        cover.addProperty("membershipPlanName", Store.string(plan, "name"));
        cover.addProperty("startDate", DATE_FORMAT.format(start));
        cover.addProperty("endDate", DATE_FORMAT.format(start.plusSeconds(days * 86400L)));
        return true;
    }

    /** Adds a cover plan (the app's ambulance MembershipPlan fields; "id" is its plan type number). */
    String addPlan(JsonObject plan) {
        String id = Store.string(plan, "id");
        store.ambulancePlans.put(id, plan);
        return id;
    }
}
