// Stand-in for the app's REST server, used by runs and tests on this machine: attending events
// (EventMembersApi) and a user's event list (UserEventsApi). Events themselves are feed items made
// with POST events (see FeedHandlers).
package localserver;

import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class EventHandlers {

    private final Store store;
    private final FeedHandlers feed;

    EventHandlers(Store store, FeedHandlers feed) {
        this.store = store;
        this.feed = feed;
    }

    void routes(Router router) {
        router.authed("POST", "events/{eventId}/members", this::join);
        router.authed("DELETE", "events/{eventId}/members", this::leave);
        router.authed("GET", "events/{eventId}/members/attendees", this::attendees);
        router.authed("GET", "events/{eventId}/members/invitation", this::invitationCandidates);
        router.authed("POST", "base-items/share", this::share);
        router.authed("GET", "users/{userId}/events", this::userEvents);
    }

    private JsonObject event(String id, String viewerId) {
        JsonObject item = store.items.get(id);
        if (item == null || !Integer.valueOf(7).equals(FeedHandlers.typeOf(item)) || !feed.visible(item, viewerId)) {
            return null;
        }
        return item;
    }

    /** POST events/{eventId}/members: the signed-in user attends. */
    private Reply join(Call call) {
        String id = call.param("eventId");
        JsonObject event = event(id, call.userId);
        if (event == null) {
            return Reply.error(404, "Event not found");
        }
        store.attendeesByEvent.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(call.userId);
        return Reply.noContent();
    }

    /** DELETE events/{eventId}/members: the signed-in user no longer attends. */
    private Reply leave(Call call) {
        String id = call.param("eventId");
        if (event(id, call.userId) == null) {
            return Reply.error(404, "Event not found");
        }
        Set<String> attendees = store.attendeesByEvent.get(id);
        if (attendees != null) {
            attendees.remove(call.userId);
        }
        return Reply.noContent();
    }

    /** GET events/{eventId}/members/attendees?skip=&take=&name=: the people attending. */
    private Reply attendees(Call call) {
        String id = call.param("eventId");
        if (event(id, call.userId) == null) {
            return Reply.error(404, "Event not found");
        }
        String name = call.query("name");
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.US);
        List<JsonObject> people = new ArrayList<>();
        for (String userId : store.attendeesByEvent.getOrDefault(id, Collections.<String>emptySet())) {
            if (store.users.containsKey(userId)
                    && Store.displayName(store.users.get(userId)).toLowerCase(Locale.US).contains(needle)) {
                people.add(store.member(userId));
            }
        }
        return Reply.json(Store.page(people, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /**
     * GET events/{eventId}/members/invitation?skip=&take=&excludeSubscribed=&name=: the people the
     * viewer may invite to the event (neither the viewer nor attendees), by name.
     */
    private Reply invitationCandidates(Call call) {
        String id = call.param("eventId");
        if (event(id, call.userId) == null) {
            return Reply.error(404, "Event not found");
        }
        String name = call.query("name");
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.US);
        Set<String> attendees = store.attendeesByEvent.getOrDefault(id, Collections.<String>emptySet());
        List<JsonObject> people = new ArrayList<>();
        for (String userId : store.users.keySet()) {
            if (!userId.equals(call.userId) && !attendees.contains(userId)
                    && Store.displayName(store.users.get(userId)).toLowerCase(Locale.US).contains(needle)) {
                people.add(store.member(userId));
            }
        }
        return Reply.json(Store.page(people, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /**
     * POST base-items/share {id, userIds}: shares the event with those people; each is told
     * (EVENT_ENTITY_SHARED_WITH_USER).
     */
    private Reply share(Call call) {
        JsonObject body = call.object();
        String id = Store.string(body, "id");
        JsonObject event = id == null ? null : event(id, call.userId);
        if (event == null) {
            return Reply.error(404, "Event not found");
        }
        com.google.gson.JsonElement userIds = body.get("userIds");
        if (userIds == null || !userIds.isJsonArray()) {
            return Reply.error(400, "userIds are required");
        }
        String who = Store.displayName(store.users.get(call.userId));
        String title = Store.string(event, "name");
        for (com.google.gson.JsonElement userId : userIds.getAsJsonArray()) {
            store.notify(userId.getAsString(), Store.EVENT_ENTITY_SHARED_WITH_USER, title,
                    who + " shared " + title + " with you", id, 7, title);
        }
        return Reply.json(new JsonObject());
    }

    /**
     * GET users/{userId}/events?skip=&take=&attending=&upcoming=&dateFrom=&dateTo=&name=&organization=:
     * the events the user attends (attending=true), does not attend (attending=false), or all
     * events, soonest first.
     */
    private Reply userEvents(Call call) {
        String userId = "me".equals(call.param("userId")) ? call.userId : call.param("userId");
        if (!store.users.containsKey(userId)) {
            return Reply.error(404, "User not found");
        }
        String attending = call.query("attending");
        String upcoming = call.query("upcoming");
        Instant from = Store.parseDate(call.query("dateFrom"));
        Instant to = Store.parseDate(call.query("dateTo"));
        String name = call.query("name");
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.US);
        String organization = call.query("organization");
        Instant now = Instant.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.items.values()) {
            String id = Store.string(item, "id");
            if (!Integer.valueOf(7).equals(FeedHandlers.typeOf(item)) || !feed.visible(item, call.userId)) {
                continue;
            }
            boolean attends = store.attendeesByEvent.getOrDefault(id, Collections.<String>emptySet()).contains(userId);
            if (attending != null && Boolean.parseBoolean(attending) != attends) {
                continue;
            }
            Instant start = Store.parseDate(Store.string(item, "startDate"));
            Instant end = Store.parseDate(Store.string(item, "endDate"));
            Instant last = end != null ? end : start;
            if (upcoming != null && last != null && Boolean.parseBoolean(upcoming) == last.isBefore(now)) {
                continue;
            }
            if (from != null && (start == null || start.isBefore(from))) {
                continue;
            }
            if (to != null && (start == null || start.isAfter(to))) {
                continue;
            }
            String itemName = Store.string(item, "name");
            if (!needle.isEmpty() && (itemName == null || !itemName.toLowerCase(Locale.US).contains(needle))) {
                continue;
            }
            if (organization != null && !organization.isEmpty()) {
                com.google.gson.JsonElement org = item.get("organization");
                String orgId = org != null && org.isJsonObject() ? Store.string(org.getAsJsonObject(), "id")
                        : Store.string(item, "organization");
                if (!organization.equals(orgId)) {
                    continue;
                }
            }
            found.add(feed.render(item, call.userId));
        }
        found.sort((a, b) -> {
            Instant x = Store.parseDate(Store.string(a, "startDate"));
            Instant y = Store.parseDate(Store.string(b, "startDate"));
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : 1) : -1;
            }
            return x.compareTo(y);
        });
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }
}
