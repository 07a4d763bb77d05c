// Stand-in for the app's REST server, used by runs and tests on this machine: the content part's
// routes beside the feed's generic ones (an announcement, a poll's published result) and what
// the viewer may do with an item, a comment or a person, as the detail menus read it
// (permissions and uiActions), computed from who asks: the author, a moderator of the item's
// community, another member, or a guest.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ContentHandlers {

    private final Store store;

    ContentHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("POST", "admin/announcement", this::announce);
        router.authed("POST", "polls/{id}/publish", this::publish);
    }

    /**
     * POST admin/announcement: a message (the app's FeedItem2 with "message", optionally "location"
     * and "radius") that every other registered person hears of, the announcement (a new id, FeedType
     * 100) as its entity. Guests send none.
     */
    private Reply announce(Call call) {
        String message = Store.string(call.object(), "message");
        if (message == null || message.trim().isEmpty()) {
            return Reply.error(400, "The announcement has no message");
        }
        if ("ANONYMOUS".equals(store.statusByUser.get(call.userId))) {
            return Reply.error(403, "Guests cannot send announcements");
        }
        String title = Store.displayName(store.users.get(call.userId));
        String announcementId = store.newId();
        for (String userId : new ArrayList<>(store.users.keySet())) {
            if (!userId.equals(call.userId) && !"ANONYMOUS".equals(store.statusByUser.get(userId))) {
                store.notify(userId, ANNOUNCEMENT, title, message.trim(), announcementId, TYPE_ANNOUNCEMENT, message.trim());
            }
        }
        return Reply.noContent();
    }

    /** POST polls/{id}/publish: the poll's author sends the result of an ended poll to its voters. */
    private Reply publish(Call call) {
        JsonObject poll = store.items.get(call.param("id"));
        if (poll == null || !Integer.valueOf(15).equals(FeedHandlers.typeOf(poll))) {
            return Reply.error(404, "Poll not found");
        }
        if (!call.userId.equals(FeedHandlers.authorOf(poll))) {
            return Reply.error(403, "Only the author can publish the result");
        }
        if (Store.parseDate(Store.string(poll, "endDate")) == null) {
            return Reply.error(400, "The poll has not ended");
        }
        for (String voter : store.votesByPoll.getOrDefault(call.param("id"), new java.util.HashMap<>()).keySet()) {
            if (!voter.equals(call.userId)) {
                store.notify(voter, POLL_END, Store.string(poll, "name"), "The poll's result is published",
                        call.param("id"), 15, Store.string(poll, "name"));
            }
        }
        return Reply.json(poll);
    }

    // notification kinds, as the app's NotificationTypeMapper numbers them
    static final int ANNOUNCEMENT = 9;
    static final int POLL_END = 46;
    // the app's FeedType number of an announcement
    private static final int TYPE_ANNOUNCEMENT = 100;

    // ---- what the viewer may do

    /**
     * Adds to an item's view (FeedHandlers.render) the actions its detail menus read: the author
     * edits, deletes and pins it, a moderator (the author too) pins it and dismisses its reports,
     * any other member reports it. Both nodes get them: "permissions" (report panel, comment box) and "uiActions"
     * (MenuPermissions).
     */
    static void itemActions(Store store, JsonObject item, String viewerId, JsonObject view) {
        if ("ANONYMOUS".equals(store.statusByUser.get(viewerId))) {
            return;
        }
        Set<String> actions = new LinkedHashSet<>(list(view.get("permissions")));
        boolean owner = viewerId.equals(FeedHandlers.authorOf(item));
        if (owner) {
            actions.add("UPDATE");
            actions.add("DELETE");
            actions.add("PIN_CONTENT");
        } else {
            actions.add("REPORT_ABUSE");
        }
        if (moderates(store, item, viewerId)) {
            actions.add("PIN_CONTENT");
            actions.add("IGNORE_ABUSE_REPORT");
        }
        view.add("permissions", node(actions));
        view.add("uiActions", node(actions));
    }

    /** Adds to a comment's view the actions its menu reads: its author edits and deletes it, the item's author deletes it, others report it. */
    static void commentActions(Store store, JsonObject item, JsonObject comment, String viewerId, JsonObject view) {
        if ("ANONYMOUS".equals(store.statusByUser.get(viewerId))) {
            return;
        }
        Set<String> actions = new LinkedHashSet<>();
        if (viewerId.equals(FeedHandlers.authorOf(comment))) {
            actions.add("UPDATE");
            actions.add("DELETE");
        } else {
            actions.add("REPORT_ABUSE");
            if (item != null && viewerId.equals(FeedHandlers.authorOf(item))) {
                actions.add("DELETE");
            }
        }
        if (item != null && moderates(store, item, viewerId)) {
            actions.add("IGNORE_ABUSE_REPORT");
        }
        view.add("uiActions", node(actions));
    }

    /** Adds to a person's view (users/{id}) what the viewer may do: a member reports another person. */
    static void userActions(Store store, String userId, String viewerId, JsonObject view) {
        Set<String> actions = new LinkedHashSet<>();
        if (viewerId != null && !viewerId.equals(userId) && !"ANONYMOUS".equals(store.statusByUser.get(viewerId))) {
            actions.add("REPORT_ABUSE_USER");
        }
        view.add("permissions", node(actions));
        view.add("uiActions", node(actions));
    }

    /** A moderator, as FeedHandlers lets one dismiss reports: the item's author, or the owner or a moderator (role 1 or 2) of its community. */
    private static boolean moderates(Store store, JsonObject item, String viewerId) {
        if (viewerId.equals(FeedHandlers.authorOf(item))) {
            return true;
        }
        String communityId = FeedHandlers.communityOf(item);
        Integer role = communityId == null ? null : store.roles(communityId).get(viewerId);
        return role != null && (role == 1 || role == 2);
    }

    private static List<String> list(JsonElement node) {
        List<String> names = new ArrayList<>();
        JsonElement actions = node != null && node.isJsonObject() ? node.getAsJsonObject().get("actions") : node;
        if (actions != null && actions.isJsonArray()) {
            for (JsonElement name : actions.getAsJsonArray()) {
                names.add(name.getAsString());
            }
        }
        return names;
    }

    private static JsonObject node(Set<String> actions) {
        JsonArray names = new JsonArray();
        for (String action : actions) {
            names.add(action);
        }
        JsonObject node = new JsonObject();
        node.add("actions", names);
        return node;
    }
}
