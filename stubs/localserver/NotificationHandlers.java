// Stand-in for the app's REST server, used by runs and tests on this machine: the signed-in user's
// notifications (NotificationApi). Other handlers add them on comments, community posts and events,
// join requests, invitations, direct messages and abuse reports.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class NotificationHandlers {

    private final Store store;

    NotificationHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "notifications/count", this::count);
        router.authed("GET", "notifications", this::list);
        router.authed("PUT", "notifications", this::markRead);
    }

    /**
     * The entity's custom data the app routes a tapped notification by (the app's FeedItem:
     * id, type, entityTypeId): a message or an answer to an invitation names a USER, a community kind a Community, an item
     * its FeedType name ("Post", "Poll" ...) and number.
     */
    static JsonObject customData(int type, String entityId, Integer entityTypeId) {
        JsonObject customData = new JsonObject();
        customData.addProperty("id", entityId);
        if (type == Store.NEW_MESSAGE || type == Store.COMMUNITY_INVITATION_ACCEPTED
                || type == Store.COMMUNITY_INVITATION_DECLINED) {
            customData.addProperty("type", "USER");
        } else if (entityTypeId == null) {
            customData.addProperty("type", "Community");
        } else {
            customData.addProperty("type", ITEM_TYPE_NAMES.getOrDefault(entityTypeId, "Post"));
            customData.addProperty("entityTypeId", entityTypeId);
        }
        return customData;
    }

    /** The app's FeedType names of the item kinds FeedHandlers stores. */
    private static final java.util.Map<Integer, String> ITEM_TYPE_NAMES = new java.util.HashMap<>();

    static {
        ITEM_TYPE_NAMES.put(10, "Post");
        ITEM_TYPE_NAMES.put(8, "News");
        ITEM_TYPE_NAMES.put(15, "Poll");
        ITEM_TYPE_NAMES.put(2, "Emergency Alert");
        ITEM_TYPE_NAMES.put(7, "Events");
        ITEM_TYPE_NAMES.put(3, "Training");
        ITEM_TYPE_NAMES.put(1, "Projects");
        ITEM_TYPE_NAMES.put(4, "Give Blood");
    }

    private List<JsonObject> of(String userId) {
        return store.notifications.getOrDefault(userId, Collections.<JsonObject>emptyList());
    }

    /** GET notifications?skip=&take=&isRead=: the user's notifications, newest first. */
    private Reply list(Call call) {
        String isRead = call.query("isRead");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notification : of(call.userId)) {
            if (isRead == null || Boolean.parseBoolean(isRead) == Store.bool(notification, "isRead")) {
                found.add(notification);
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET notifications/count: how many are unread. */
    private Reply count(Call call) {
        int unread = 0;
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (JsonObject notification : of(call.userId)) {
            if (!Store.bool(notification, "isRead")) {
                unread++;
                data.add(Store.string(notification, "notificationId"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("unreadTotal", unread);
        reply.add("data", data);
        return Reply.json(reply);
    }

    /** PUT notifications: marks the listed notificationIds read, or all of them when none are listed. */
    private Reply markRead(Call call) {
        JsonElement ids = call.object().get("notificationIds");
        Set<String> wanted = null;
        if (ids != null && ids.isJsonArray()) {
            wanted = new HashSet<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                wanted.add(id.getAsString());
            }
        }
        for (JsonObject notification : of(call.userId)) {
            if (wanted == null || wanted.contains(Store.string(notification, "notificationId"))) {
                notification.addProperty("isRead", true);
            }
        }
        return Reply.noContent();
    }
}
