// Stand-in for the app's REST server, used by runs and tests on this machine: direct and community
// messages (MessagesRestApi): send, list, unread counts, conversations, mark read.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MessageHandlers {

    private final Store store;

    MessageHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("POST", "messages", this::post);
        router.authed("GET", "messages", this::list);
        router.authed("GET", "messages/count", this::count);
        router.authed("GET", "messages/count/detailed", this::conversations);
        router.authed("PUT", "messages/count", this::markRead);
    }

    private boolean isMember(String communityId, String userId) {
        Integer role = store.roles(communityId).get(userId);
        return role != null && role >= CommunityHandlers.OWNER && role <= CommunityHandlers.MEMBER;
    }

    /** Whether the viewer takes part in the message's conversation. */
    private boolean sees(JsonObject message, String viewerId) {
        if ("GROUP".equals(Store.string(message, "type"))) {
            return isMember(Store.string(message, "to"), viewerId);
        }
        return viewerId.equals(Store.string(message, "from")) || viewerId.equals(Store.string(message, "to"));
    }

    /** The conversation id from the viewer's side: the community, or the other person. */
    private static String conversationOf(JsonObject message, String viewerId) {
        if ("GROUP".equals(Store.string(message, "type"))) {
            return Store.string(message, "to");
        }
        String from = Store.string(message, "from");
        return viewerId.equals(from) ? Store.string(message, "to") : from;
    }

    private boolean isRead(JsonObject message, String viewerId) {
        return viewerId.equals(Store.string(message, "from"))
                || store.readMessages.getOrDefault(viewerId, new HashSet<>()).contains(Store.string(message, "id"));
    }

    private JsonObject render(JsonObject message, String viewerId) {
        JsonObject view = message.deepCopy();
        view.addProperty("conversationId", conversationOf(message, viewerId));
        view.addProperty("read", isRead(message, viewerId));
        view.add("author", author(Store.string(message, "from")));
        return view;
    }

    private JsonObject author(String userId) {
        JsonObject author = new JsonObject();
        author.addProperty("id", userId);
        if (store.users.containsKey(userId)) {
            author.addProperty("name", Store.displayName(store.users.get(userId)));
            Store.copy(store.users.get(userId), author, "avatar");
        }
        return author;
    }

    /**
     * POST messages: {text, community: {id}} to a community the sender belongs to, or {text,
     * participants: [{id}...]} naming the other person (the sender may be listed too).
     */
    private Reply post(Call call) {
        JsonObject body = call.object();
        String text = Store.string(body, "text");
        if (text == null || text.trim().isEmpty()) {
            return Reply.error(400, "A message needs text");
        }
        JsonObject message = new JsonObject();
        JsonElement community = body.get("community");
        if (community != null && !community.isJsonNull()) {
            String communityId = community.isJsonObject() ? Store.string(community.getAsJsonObject(), "id")
                    : community.getAsString();
            if (communityId == null || !store.communities.containsKey(communityId)) {
                return Reply.error(404, "Community not found");
            }
            if (!isMember(communityId, call.userId)) {
                return Reply.error(403, "Only members can write to this community");
            }
            message.addProperty("type", "GROUP");
            message.addProperty("to", communityId);
        } else {
            String to = null;
            JsonElement participants = body.get("participants");
            if (participants != null && participants.isJsonArray()) {
                for (JsonElement participant : participants.getAsJsonArray()) {
                    String id = participant.isJsonObject() ? Store.string(participant.getAsJsonObject(), "id") : null;
                    if (id != null && !id.equals(call.userId)) {
                        to = id;
                    }
                }
            }
            if (to == null || !store.users.containsKey(to)) {
                return Reply.error(400, "The recipient is unknown");
            }
            message.addProperty("type", "USER");
            message.addProperty("to", to);
        }
        String id = store.newId();
        message.addProperty("id", id);
        message.addProperty("messageId", id);
        message.addProperty("text", text);
        message.addProperty("from", call.userId);
        message.addProperty("date", Store.now());
        store.messages.add(message);
        if ("USER".equals(Store.string(message, "type"))) {
            String who = Store.displayName(store.users.get(call.userId));
            store.notify(Store.string(message, "to"), Store.NEW_MESSAGE, who, text, call.userId, null, who);
            // The entity of a message notification describes the message: its text, as the list
            // shows it after the sender's name.
            JsonObject sent = store.notifications.get(Store.string(message, "to")).get(0);
            sent.getAsJsonObject("entityDetails").addProperty("description", text);
        }
        return Reply.json(render(message, call.userId));
    }

    /** GET messages?sortBy=createdDate&skip=&take= or &dateFrom=: the viewer's messages, oldest first. */
    private Reply list(Call call) {
        Instant from = Store.parseDate(call.query("dateFrom"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : store.messages) {
            if (!sees(message, call.userId)) {
                continue;
            }
            Instant date = Store.parseDate(Store.string(message, "date"));
            if (from != null && date != null && date.isBefore(from)) {
                continue;
            }
            found.add(render(message, call.userId));
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET messages/count: how many messages to the viewer are unread. */
    private Reply count(Call call) {
        int unread = 0;
        for (JsonObject message : store.messages) {
            if (sees(message, call.userId) && !isRead(message, call.userId)) {
                unread++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", unread);
        return Reply.json(reply);
    }

    /** GET messages/count/detailed: one ConversationSummary per conversation, latest first. */
    private Reply conversations(Call call) {
        return Reply.json(summaries(call.userId));
    }

    private JsonArray summaries(String viewerId) {
        Map<String, JsonObject> byConversation = new LinkedHashMap<>();
        for (JsonObject message : store.messages) {
            if (!sees(message, viewerId)) {
                continue;
            }
            String conversation = conversationOf(message, viewerId);
            boolean group = "GROUP".equals(Store.string(message, "type"));
            String key = (group ? "g:" : "u:") + conversation;
            JsonObject summary = byConversation.remove(key);
            if (summary == null) {
                summary = new JsonObject();
                summary.addProperty("id", conversation);
                summary.addProperty("type", group ? "GROUP" : "USER");
                if (group) {
                    JsonObject community = new JsonObject();
                    community.addProperty("id", conversation);
                    Store.copy(store.communities.get(conversation), community, "name");
                    community.addProperty("avatar", communityAvatar(store.communities.get(conversation)));
                    summary.add("community", community);
                } else {
                    summary.add("author", author(conversation));
                }
                summary.addProperty("read", 0);
                summary.addProperty("total", 0);
            }
            summary.addProperty("lastMessage", Store.string(message, "text"));
            summary.addProperty("lastMessageDate", Store.string(message, "date"));
            summary.addProperty("total", summary.get("total").getAsInt() + 1);
            if (isRead(message, viewerId)) {
                summary.addProperty("read", summary.get("read").getAsInt() + 1);
            }
            // re-inserted so the map keeps conversations in order of their last message
            byConversation.put(key, summary);
        }
        List<JsonObject> ordered = new ArrayList<>(byConversation.values());
        JsonArray list = new JsonArray();
        for (int i = ordered.size() - 1; i >= 0; i--) {
            list.add(ordered.get(i));
        }
        return list;
    }

    private static String communityAvatar(JsonObject community) {
        JsonElement cover = community == null ? null : community.get("cover");
        if (cover != null && cover.isJsonObject()) {
            return Store.string(cover.getAsJsonObject(), "url");
        }
        return null;
    }

    /** PUT messages/count: {recipients: [{type: "user"|"community", id}]} marks those conversations read. */
    private Reply markRead(Call call) {
        JsonElement recipients = call.object().get("recipients");
        if (recipients == null || !recipients.isJsonArray()) {
            return Reply.error(400, "recipients are required");
        }
        Set<String> read = store.readMessages.computeIfAbsent(call.userId, k -> new HashSet<>());
        for (JsonElement element : recipients.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            String type = Store.string(element.getAsJsonObject(), "type");
            String id = Store.string(element.getAsJsonObject(), "id");
            boolean group = "community".equals(type);
            for (JsonObject message : store.messages) {
                if (sees(message, call.userId) && group == "GROUP".equals(Store.string(message, "type"))
                        && id != null && id.equals(conversationOf(message, call.userId))) {
                    read.add(Store.string(message, "id"));
                }
            }
        }
        return Reply.json(summaries(call.userId));
    }
}
