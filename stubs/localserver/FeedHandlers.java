// Stand-in for the app's REST server, used by runs and tests on this machine: the feed's items
// (posts, news, polls, emergencies, events ...) created through the generic endpoints, the search
// that lists them, likes and comments.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class FeedHandlers {

    /** Endpoint of each item kind and its FeedType id, as in the app's FeedTypeResources. */
    static final Map<String, Integer> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("posts", 10);
        KINDS.put("news", 8);
        KINDS.put("polls", 15);
        KINDS.put("emergencies", 2);
        KINDS.put("events", 7);
        KINDS.put("trainings", 3);
        KINDS.put("projects", 1);
        KINDS.put("give-blood", 4);
    }

    private final Store store;

    FeedHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "search", this::search);
        router.authed("GET", "base-item/{id}/users/like", this::likers);
        router.authed("PUT", "comment/{id}", this::editComment);
        router.authed("DELETE", "comment/{id}", this::deleteComment);
        router.authed("POST", "polls/{pollId}/options/{optionId}/vote", this::vote);
        router.authed("DELETE", "polls/{pollId}/options/{optionId}/vote", this::unvote);
        router.authed("POST", "pin/base-item/{id}", call -> pin(call, true));
        router.authed("DELETE", "unpin/base-item/{id}", call -> pin(call, false));
        router.authed("POST", "abuse/base-item/{id}", this::reportItem);
        router.authed("PUT", "abuse/base-item/{id}/ignore", this::ignoreItemReports);
        router.authed("POST", "abuse/comment/{id}", this::reportComment);
        router.authed("PUT", "abuse/comment/{id}/ignore", this::ignoreCommentReports);
        for (String kind : KINDS.keySet()) {
            // EndpointApi, ItemRemoveApi and PathRequestApi take the kind's endpoint as a path segment
            router.authed("POST", kind, call -> create(call, kind));
            router.authed("GET", kind, call -> list(call, kind));
            router.authed("GET", kind + "/{id}", this::fetch);
            router.authed("PUT", kind + "/{id}", this::update);
            router.authed("DELETE", kind + "/{id}", this::delete);
            router.authed("POST", kind + "/{id}/like", this::like);
            router.authed("DELETE", kind + "/{id}/like", this::unlike);
        }
        // comments are read and written at these paths only (PostApi, PostService, CommentApi, PollApi);
        // a news or emergency item's comments go through the posts paths
        router.authed("GET", "posts/{id}/comments", this::comments);
        router.authed("POST", "posts/{id}/comment", this::addComment);
        router.authed("GET", "polls/{id}/comment", this::comments);
        router.authed("POST", "polls/{id}/comment", this::addComment);
    }

    // ---- rendering

    /** An item as the viewer sees it, with live like, comment and attendance figures. */
    JsonObject render(JsonObject item, String viewerId) {
        JsonObject view = item.deepCopy();
        String id = Store.string(item, "id");
        Set<String> likes = store.likes(id);
        view.addProperty("numOfLikes", likes.size());
        view.addProperty("isLiked", likes.contains(viewerId));
        List<JsonObject> comments = store.commentsByItem.get(id);
        view.addProperty("numOfComments", comments == null ? 0 : comments.size());
        String authorId = authorOf(item);
        if (authorId != null && store.users.containsKey(authorId)) {
            view.add("author", store.member(authorId));
        }
        Set<String> reports = store.reportsByTarget.getOrDefault(id, Collections.<String>emptySet());
        view.addProperty("isAbuseReported", !reports.isEmpty());
        view.addProperty("isAbuseReportedByUser", reports.contains(viewerId));
        int reportedComments = 0;
        for (JsonObject comment : comments == null ? Collections.<JsonObject>emptyList() : comments) {
            reportedComments += store.reportsByTarget.containsKey(Store.string(comment, "id")) ? 1 : 0;
        }
        view.addProperty("reportedCommentCount", reportedComments);
        if (Integer.valueOf(15).equals(typeOf(item)) && item.has("options") && item.get("options").isJsonArray()) {
            Map<String, String> votes = store.votesByPoll.getOrDefault(id, Collections.<String, String>emptyMap());
            for (JsonElement option : view.getAsJsonArray("options")) {
                if (option.isJsonObject()) {
                    String optionId = Store.string(option.getAsJsonObject(), "id");
                    int count = 0;
                    for (String chosen : votes.values()) {
                        count += chosen.equals(optionId) ? 1 : 0;
                    }
                    option.getAsJsonObject().addProperty("votesCount", count);
                }
            }
            if (votes.containsKey(viewerId)) {
                view.addProperty("votedOptionId", votes.get(viewerId));
            } else {
                view.remove("votedOptionId");
            }
        }
        if (Integer.valueOf(7).equals(typeOf(item))) {
            Set<String> attendees = store.attendeesByEvent.getOrDefault(id, Collections.<String>emptySet());
            view.addProperty("numOfParticipants", attendees.size());
            view.addProperty("isAttending", attendees.contains(viewerId));
            JsonArray ids = new JsonArray();
            for (String attendee : attendees) {
                ids.add(attendee);
            }
            JsonObject participants = new JsonObject();
            participants.addProperty("count", attendees.size());
            participants.add("data", ids);
            view.add("participants", participants);
            // what the viewer may do with the event: a registered user (not a guest) may attend
            String[] allowed = "ANONYMOUS".equals(store.statusByUser.get(viewerId)) ? new String[0] : new String[]{"SIGN_UP"};
            view.add("permissions", actions(allowed));
            view.add("uiActions", actions(allowed));
        } else {
            // what the viewer may do with the other items: a registered user (not a guest) may like
            // them and, unless comments are blocked, comment
            boolean guest = "ANONYMOUS".equals(store.statusByUser.get(viewerId));
            boolean blocked = Store.bool(item, "blockComments") || Store.bool(item, "isBlockComments");
            view.add("permissions", actions(guest ? new String[0]
                    : blocked ? new String[]{"LIKE"} : new String[]{"LIKE", "COMMENT"}));
        }
        ContentHandlers.itemActions(store, item, viewerId, view);
        return view;
    }

    /** A PermissionNode {"actions": [...]} as the app reads it. */
    static JsonObject actions(String... names) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            list.add(name);
        }
        JsonObject node = new JsonObject();
        node.add("actions", list);
        return node;
    }

    /** The item with its attachments and links, empty arrays where it has none: the app reads both once either has items. */
    static JsonObject withLists(JsonObject item) {
        for (String list : new String[]{"attachments", "links"}) {
            if (!item.has(list) || item.get(list).isJsonNull()) {
                item.add(list, new JsonArray());
            }
        }
        return item;
    }

    static String authorOf(JsonObject item) {
        JsonElement author = item.get("author");
        return author != null && author.isJsonObject() ? Store.string(author.getAsJsonObject(), "id") : null;
    }

    static Integer typeOf(JsonObject item) {
        try {
            JsonElement type = item.get("type");
            return type == null || type.isJsonNull() ? null : Integer.valueOf(type.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String communityOf(JsonObject item) {
        String community = Store.string(item, "communityId");
        return community != null ? community : Store.string(item, "community");
    }

    /** Items of a community that is not public are seen by its members only. */
    boolean visible(JsonObject item, String viewerId) {
        String communityId = communityOf(item);
        if (communityId == null || !store.communities.containsKey(communityId)) {
            return true;
        }
        JsonObject community = store.communities.get(communityId);
        String access = Store.string(community, "accessType");
        if (access == null || "1".equals(access)) {
            return true;
        }
        Integer role = store.roles(communityId).get(viewerId);
        return role != null && role >= 1 && role <= 3;
    }

    private JsonObject visibleItem(String id, String viewerId) {
        JsonObject item = store.items.get(id);
        return item != null && visible(item, viewerId) ? item : null;
    }

    // ---- items

    /** POST {kind}: creates an item of that kind authored by the signed-in user. */
    private Reply create(Call call, String kind) {
        JsonObject body = call.object();
        if (body.entrySet().isEmpty()) {
            return Reply.error(400, "The item is empty");
        }
        String communityId = communityOf(body);
        if (communityId != null) {
            if (!store.communities.containsKey(communityId)) {
                return Reply.error(404, "Community not found");
            }
            Integer role = store.roles(communityId).get(call.userId);
            if (role == null || role < 1 || role > 3) {
                return Reply.error(403, "Only members can post in this community");
            }
        }
        JsonObject item = body.deepCopy();
        String id = store.newId();
        item.addProperty("id", id);
        item.addProperty("type", KINDS.get(kind));
        item.add("author", store.member(call.userId));
        String now = Store.now();
        if (!item.has("date")) {
            item.addProperty("date", now);
        }
        item.addProperty("createdDate", now);
        if (Store.string(item, "description") == null && Store.string(item, "text") != null) {
            item.addProperty("description", Store.string(item, "text"));
        }
        if (communityId != null) {
            item.addProperty("communityId", communityId);
            item.addProperty("communityName", Store.string(store.communities.get(communityId), "name"));
        } else {
            EnrollmentHandlers.fileUnderHomeOrganization(store, item);
        }
        item.remove("isLiked");
        item.remove("numOfLikes");
        item.remove("numOfComments");
        item.remove("votedOptionId");
        if (item.has("options") && item.get("options").isJsonArray()) {
            int index = 0;
            for (JsonElement option : item.getAsJsonArray("options")) {
                if (option.isJsonObject()) {
                    option.getAsJsonObject().addProperty("id", store.newId());
                    if (!option.getAsJsonObject().has("index")) {
                        option.getAsJsonObject().addProperty("index", index);
                    }
                    option.getAsJsonObject().addProperty("votesCount", 0);
                }
                index++;
            }
        }
        store.items.put(id, withLists(item));
        if (communityId != null) {
            // the community's members hear of new posts and events in it
            boolean event = KINDS.get(kind) == 7;
            String communityName = Store.string(store.communities.get(communityId), "name");
            String title = Store.string(item, "name") != null ? Store.string(item, "name") : Store.string(item, "description");
            for (Map.Entry<String, Integer> member : store.roles(communityId).entrySet()) {
                if (!member.getKey().equals(call.userId) && member.getValue() >= 1 && member.getValue() <= 3) {
                    store.notify(member.getKey(), event ? Store.NEW_EVENT : Store.NEW_POST, communityName,
                            Store.displayName(store.users.get(call.userId)) + (event ? " created an event" : " posted")
                                    + " in " + communityName, id, KINDS.get(kind), title);
                }
            }
        }
        return Reply.json(render(item, call.userId));
    }

    /** GET {kind}/{id}: one item, or 404. */
    private Reply fetch(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        return item == null ? Reply.error(404, "Item not found") : Reply.json(render(item, call.userId));
    }

    /** PUT {kind}/{id}: the author changes the item's fields. */
    private Reply update(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        if (!call.userId.equals(authorOf(item))) {
            return Reply.error(403, "Only the author can change this item");
        }
        for (Map.Entry<String, JsonElement> entry : call.object().entrySet()) {
            String key = entry.getKey();
            if (!key.equals("id") && !key.equals("type") && !key.equals("author") && !key.equals("createdDate")
                    && !key.equals("isLiked") && !key.equals("numOfLikes") && !key.equals("numOfComments")) {
                item.add(key, entry.getValue().deepCopy());
            }
        }
        return Reply.json(render(item, call.userId));
    }

    /** DELETE {kind}/{id}: the author removes the item with its likes and comments. */
    private Reply delete(Call call) {
        String id = call.param("id");
        JsonObject item = visibleItem(id, call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        if (!call.userId.equals(authorOf(item))) {
            return Reply.error(403, "Only the author can delete this item");
        }
        store.items.remove(id);
        store.likesByItem.remove(id);
        store.attendeesByEvent.remove(id);
        store.votesByPoll.remove(id);
        store.reportsByTarget.remove(id);
        List<JsonObject> comments = store.commentsByItem.remove(id);
        if (comments != null) {
            for (JsonObject comment : comments) {
                store.itemByComment.remove(Store.string(comment, "id"));
                store.reportsByTarget.remove(Store.string(comment, "id"));
            }
        }
        return Reply.json(item);
    }

    /** GET {kind}?skip=&take=...: the items of that kind, filtered like search. */
    private Reply list(Call call, String kind) {
        Set<Integer> types = new HashSet<>();
        types.add(KINDS.get(kind));
        return Reply.json(Store.page(matching(call, types), call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** Type ids from "type" (repeated or comma separated); empty when none can be read. */
    private static Set<Integer> types(Call call) {
        Set<Integer> types = new HashSet<>();
        for (String value : call.queryAll("type")) {
            for (String part : value.replace("[", "").replace("]", "").split(",")) {
                try {
                    types.add(Integer.valueOf(part.trim()));
                } catch (NumberFormatException e) {
                    // not a list of ids: no type filter from this value
                }
            }
        }
        return types;
    }

    private static Set<String> values(Call call, String name) {
        Set<String> values = new HashSet<>();
        for (String value : call.queryAll(name)) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    values.add(part.trim());
                }
            }
        }
        return values;
    }

    private List<JsonObject> matching(Call call, Set<Integer> types) {
        String name = call.query("name");
        String needle = name == null ? null : name.trim().toLowerCase(Locale.US);
        Set<String> users = values(call, "users");
        Set<String> communities = values(call, "communities");
        Set<String> organizations = values(call, "organizations");
        organizations.addAll(values(call, "organization"));
        String featured = call.query("featured");
        Instant from = Store.parseDate(call.query("time_from"));
        Instant to = Store.parseDate(call.query("time_to"));
        boolean favoritesOnly = "true".equals(call.query("isFavorite"));
        Set<String> statuses = values(call, "statusEnum");
        String priceFrom = call.query("price_from");
        String priceTo = call.query("price_to");
        Set<String> categories = values(call, "categories");
        Set<String> roles = values(call, "organizationRoles");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.items.values()) {
            if (!types.isEmpty() && !types.contains(typeOf(item))) {
                continue;
            }
            if (!visible(item, call.userId)) {
                continue;
            }
            if (needle != null && !needle.isEmpty() && !text(item).contains(needle)) {
                continue;
            }
            if (!users.isEmpty() && !users.contains(authorOf(item))) {
                continue;
            }
            if (!communities.isEmpty() && !communities.contains(communityOf(item))) {
                continue;
            }
            if (!organizations.isEmpty()) {
                JsonElement organization = item.get("organization");
                String organizationId = organization != null && organization.isJsonObject()
                        ? Store.string(organization.getAsJsonObject(), "id") : Store.string(item, "organization");
                if (!organizations.contains(organizationId)) {
                    continue;
                }
            }
            if (featured != null && Boolean.parseBoolean(featured) != Store.bool(item, "featured")) {
                continue;
            }
            // a status counts where the item carries one (tenders, offers; coupons carry none)
            if (!hasOneOf(call, item, "tenderType", "industryType", "trainingType", "trainingCategory", "positionType")
                    || !statuses.isEmpty() && item.has("statusEnum") && !statuses.contains(Store.string(item, "statusEnum"))
                    || favoritesOnly && !store.favorites.getOrDefault(Store.string(item, "id"), Collections.<String>emptySet()).contains(call.userId)) {
                continue;
            }
            // products (isWithDiscount) and coupons (isParticipant) are narrowed only when the flag is true
            JsonElement discount = item.get("declaredDiscount");
            if (!categories.isEmpty() && Collections.disjoint(categories, categoryIds(item))
                    || "true".equals(call.query("isWithDiscount")) && !(discount != null && discount.isJsonPrimitive() && discount.getAsDouble() > 0)
                    || "true".equals(call.query("isParticipant"))
                    && !store.couponParticipants.getOrDefault(Store.string(item, "id"), Collections.<String>emptySet()).contains(call.userId)
                    || !roles.isEmpty() && !roles.contains(organizationRole(item))) {
                continue;
            }
            JsonElement price = item.get("price");
            if ((priceFrom != null || priceTo != null) && (price == null || !price.isJsonPrimitive()
                    || priceFrom != null && price.getAsDouble() < Double.parseDouble(priceFrom)
                    || priceTo != null && price.getAsDouble() > Double.parseDouble(priceTo))) {
                continue;
            }
            Instant when = Store.parseDate(Store.string(item, item.has("startDate") ? "startDate" : "date"));
            if (from != null && (when == null || when.isBefore(from))) {
                continue;
            }
            if (to != null && (when == null || when.isAfter(to))) {
                continue;
            }
            found.add(render(item, call.userId));
        }
        // Newest first unless asked for ascending order.
        if (!"asc".equalsIgnoreCase(call.query("sortDir"))) {
            Collections.reverse(found);
        }
        // then by the sortBy field where the items have it, those without it last (distance needs no
        // order here); a coupon's price is its discount
        String sortBy = call.query("sortBy");
        if (sortBy != null && !"distance".equals(sortBy)) {
            java.util.Comparator<Comparable<Object>> direction = "asc".equalsIgnoreCase(call.query("sortDir"))
                    ? java.util.Comparator.naturalOrder() : java.util.Comparator.reverseOrder();
            found.sort(java.util.Comparator.comparing(item -> sortKey(item,
                    "price".equals(sortBy) && Integer.valueOf(MarketHandlers.COUPON).equals(typeOf(item))
                            ? (item.has("percentDiscount") ? "percentDiscount" : "cashDiscount") : sortBy),
                    java.util.Comparator.nullsLast(direction)));
        }
        return found;
    }

    /** Whether, for each of these query keys the request sends, the item's field of that name is one of its values. */
    private static boolean hasOneOf(Call call, JsonObject item, String... keys) {
        for (String key : keys) {
            Set<String> wanted = values(call, key);
            if (!wanted.isEmpty() && !wanted.contains(Store.string(item, key))) {
                return false;
            }
        }
        return true;
    }

    /** The ids of the item's categories: a coupon's "categories" [{id, name}], a product's "itemCategory" {id, name}. */
    private static Set<String> categoryIds(JsonObject item) {
        Set<String> ids = new HashSet<>();
        JsonElement list = item.get("categories");
        for (JsonElement category : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            ids.add(category.isJsonObject() ? Store.string(category.getAsJsonObject(), "id") : category.getAsString());
        }
        JsonElement single = item.get("itemCategory");
        if (single != null && single.isJsonObject()) {
            ids.add(Store.string(single.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /**
     * The member's role in the item's organization: "Admin" where the organization's permissions,
     * as the store serves them to its members, let them create coupons there; else null.
     */
    private String organizationRole(JsonObject item) {
        JsonElement organization = item.get("organization");
        JsonObject stored = organization != null && organization.isJsonObject()
                ? store.organizations.get(Store.string(organization.getAsJsonObject(), "id")) : null;
        JsonElement permissions = stored == null ? null : stored.get("permissions");
        if (permissions != null && permissions.isJsonObject() && permissions.getAsJsonObject().has("entities")) {
            for (JsonElement entity : permissions.getAsJsonObject().getAsJsonArray("entities")) {
                JsonElement actions = entity.getAsJsonObject().get("actions");
                if ("Coupon".equalsIgnoreCase(Store.string(entity.getAsJsonObject(), "type"))
                        && actions != null && actions.toString().contains("\"CREATE\"")) {
                    return "Admin";
                }
            }
        }
        return null;
    }

    /** The item's value of the field a list is sorted by, a number or a text; null when it has none. */
    @SuppressWarnings("unchecked")
    private static Comparable<Object> sortKey(JsonObject item, String field) {
        JsonElement value = item.get(field);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        Object key = value.getAsJsonPrimitive().isNumber() ? (Object) value.getAsDouble() : value.getAsString();
        return (Comparable<Object>) key;
    }

    private static String text(JsonObject item) {
        StringBuilder builder = new StringBuilder();
        for (String key : new String[]{"name", "title", "description", "text"}) {
            String value = Store.string(item, key);
            if (value != null) {
                builder.append(value).append('\n');
            }
        }
        return builder.toString().toLowerCase(Locale.US);
    }

    /**
     * GET search?type=&skip=&take=&name=&users=&communities=&statusEnum=&tenderType=&industryType=
     * &trainingType=&trainingCategory=&positionType=&categories=&isWithDiscount=&isParticipant=
     * &organizationRoles=&isFavorite=&price_from=&price_to=&sortBy=&sortDir=...: items
     * across kinds, {count, data}.
     */
    private Reply search(Call call) {
        return Reply.json(Store.page(matching(call, types(call)), call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    // ---- likes

    /** POST {kind}/{id}/like: the signed-in user likes the item. */
    private Reply like(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        store.likes(call.param("id")).add(call.userId);
        if ("true".equals(call.query("likedAsOrganization"))) {
            item.addProperty("likedAsOrganization", true);
        }
        return Reply.json(render(item, call.userId));
    }

    /** DELETE {kind}/{id}/like: takes the signed-in user's like back. */
    private Reply unlike(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        store.likes(call.param("id")).remove(call.userId);
        if ("true".equals(call.query("likedAsOrganization"))) {
            item.addProperty("likedAsOrganization", false);
        }
        return Reply.json(render(item, call.userId));
    }

    /** GET base-item/{id}/users/like?skip=&take=: who liked the item. */
    private Reply likers(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        List<JsonObject> people = new ArrayList<>();
        for (String userId : store.likes(call.param("id"))) {
            if (store.users.containsKey(userId)) {
                people.add(store.member(userId));
            }
        }
        return Reply.json(Store.page(people, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    // ---- polls

    private JsonObject option(JsonObject poll, String optionId) {
        JsonElement options = poll.get("options");
        if (options != null && options.isJsonArray()) {
            for (JsonElement option : options.getAsJsonArray()) {
                if (option.isJsonObject() && optionId.equals(Store.string(option.getAsJsonObject(), "id"))) {
                    return option.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** POST polls/{pollId}/options/{optionId}/vote: the signed-in user's vote, replacing an earlier one. */
    private Reply vote(Call call) {
        JsonObject poll = visibleItem(call.param("pollId"), call.userId);
        if (poll == null || !Integer.valueOf(15).equals(typeOf(poll))) {
            return Reply.error(404, "Poll not found");
        }
        if (option(poll, call.param("optionId")) == null) {
            return Reply.error(404, "Option not found");
        }
        Instant end = Store.parseDate(Store.string(poll, "endDate"));
        if (end != null && end.isBefore(Instant.now())) {
            return Reply.error(400, "This poll is closed");
        }
        store.votesByPoll.computeIfAbsent(call.param("pollId"), k -> new LinkedHashMap<>())
                .put(call.userId, call.param("optionId"));
        return Reply.json(render(poll, call.userId));
    }

    /** DELETE polls/{pollId}/options/{optionId}/vote: takes the user's vote for that option back. */
    private Reply unvote(Call call) {
        JsonObject poll = visibleItem(call.param("pollId"), call.userId);
        if (poll == null || !Integer.valueOf(15).equals(typeOf(poll))) {
            return Reply.error(404, "Poll not found");
        }
        Map<String, String> votes = store.votesByPoll.get(call.param("pollId"));
        if (votes != null && call.param("optionId").equals(votes.get(call.userId))) {
            votes.remove(call.userId);
        }
        return Reply.json(render(poll, call.userId));
    }

    // ---- pins and reports

    /** Whether the user wrote the item or runs the community it is in. */
    private boolean moderates(JsonObject item, String userId) {
        if (userId.equals(authorOf(item))) {
            return true;
        }
        String communityId = communityOf(item);
        Integer role = communityId == null ? null : store.roles(communityId).get(userId);
        return role != null && (role == 1 || role == 2);
    }

    /** POST pin/base-item/{id} and DELETE unpin/base-item/{id}: the author or a community moderator (un)pins. */
    private Reply pin(Call call, boolean pinned) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        if (!moderates(item, call.userId)) {
            return Reply.error(403, "Only the author or a moderator can pin this item");
        }
        item.addProperty("isPinned", pinned);
        return Reply.noContent();
    }

    /** POST abuse/base-item/{id}: the signed-in user reports the item; the body may carry the reason. */
    private Reply reportItem(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        if (store.reportsByTarget.computeIfAbsent(call.param("id"), k -> new LinkedHashSet<>()).add(call.userId)
                && communityOf(item) != null) {
            store.notifyManagers(communityOf(item), call.userId, Store.ABUSE_REPORTED_FOR_BASE_ENTITY,
                    Store.string(store.communities.get(communityOf(item)), "name"), "A post was reported",
                    call.param("id"), typeOf(item), Store.string(item, "name"));
        }
        return Reply.noContent();
    }

    /** PUT abuse/base-item/{id}/ignore: a moderator dismisses the reports. */
    private Reply ignoreItemReports(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        if (!moderates(item, call.userId)) {
            return Reply.error(403, "Only a moderator can dismiss reports");
        }
        store.reportsByTarget.remove(call.param("id"));
        return Reply.noContent();
    }

    /** POST abuse/comment/{id}: the signed-in user reports the comment. */
    private Reply reportComment(Call call) {
        if (findComment(call.param("id")) == null) {
            return Reply.error(404, "Comment not found");
        }
        JsonObject item = store.items.get(store.itemByComment.get(call.param("id")));
        if (store.reportsByTarget.computeIfAbsent(call.param("id"), k -> new LinkedHashSet<>()).add(call.userId)
                && item != null && communityOf(item) != null) {
            store.notifyManagers(communityOf(item), call.userId, Store.ABUSE_REPORTED_FOR_COMMENT,
                    Store.string(store.communities.get(communityOf(item)), "name"), "A comment was reported",
                    Store.string(item, "id"), typeOf(item), Store.string(item, "name"));
        }
        return Reply.noContent();
    }

    /** PUT abuse/comment/{id}/ignore: a moderator of the comment's item dismisses the reports. */
    private Reply ignoreCommentReports(Call call) {
        if (findComment(call.param("id")) == null) {
            return Reply.error(404, "Comment not found");
        }
        JsonObject item = store.items.get(store.itemByComment.get(call.param("id")));
        if (item == null || !moderates(item, call.userId)) {
            return Reply.error(403, "Only a moderator can dismiss reports");
        }
        store.reportsByTarget.remove(call.param("id"));
        return Reply.noContent();
    }

    // ---- comments

    /** GET {kind}/{id}/comments?skip=&take=: the item's comments, newest first. */
    private Reply comments(Call call) {
        JsonObject item = visibleItem(call.param("id"), call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : store.commentsByItem.getOrDefault(call.param("id"), Collections.<JsonObject>emptyList())) {
            JsonObject view = comment.deepCopy();
            String authorId = authorOf(comment);
            if (authorId != null && store.users.containsKey(authorId)) {
                view.add("author", store.member(authorId));
            }
            Set<String> reports = store.reportsByTarget.getOrDefault(Store.string(comment, "id"),
                    Collections.<String>emptySet());
            view.addProperty("isAbuseReported", !reports.isEmpty());
            view.addProperty("isAbuseReportedByUser", reports.contains(call.userId));
            ContentHandlers.commentActions(store, item, comment, call.userId, view);
            comments.add(0, view);
        }
        return Reply.json(Store.page(comments, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** POST {kind}/{id}/comment: adds the signed-in user's comment; the item's author is told. */
    private Reply addComment(Call call) {
        String itemId = call.param("id");
        JsonObject item = visibleItem(itemId, call.userId);
        if (item == null) {
            return Reply.error(404, "Item not found");
        }
        if (Store.bool(item, "blockComments") || Store.bool(item, "isBlockComments")) {
            return Reply.error(403, "Comments are turned off for this item");
        }
        String text = Store.string(call.object(), "text");
        if (text == null || text.trim().isEmpty()) {
            return Reply.error(400, "A comment needs text");
        }
        JsonObject comment = new JsonObject();
        String id = store.newId();
        comment.addProperty("id", id);
        comment.addProperty("text", text);
        comment.addProperty("date", Store.now());
        comment.addProperty("commentedAsOrganization", Store.bool(call.object(), "commentedAsOrganization"));
        comment.add("author", store.member(call.userId));
        store.commentsByItem.computeIfAbsent(itemId, k -> new ArrayList<>()).add(comment);
        store.itemByComment.put(id, itemId);
        if (!call.userId.equals(authorOf(item))) {
            Integer type = typeOf(item);
            store.notify(authorOf(item), type != null && type == 2 ? Store.EMERGENCY_ALERT_COMMENT : Store.USER_COMMENT,
                    Store.displayName(store.users.get(call.userId)),
                    Store.displayName(store.users.get(call.userId)) + " commented: " + text, itemId, type,
                    Store.string(item, "name"));
        }
        return Reply.json(comment);
    }

    private JsonObject findComment(String commentId) {
        String itemId = store.itemByComment.get(commentId);
        if (itemId == null) {
            return null;
        }
        for (JsonObject comment : store.commentsByItem.getOrDefault(itemId, Collections.<JsonObject>emptyList())) {
            if (commentId.equals(Store.string(comment, "id"))) {
                return comment;
            }
        }
        return null;
    }

    /** PUT comment/{id}: the comment's author changes its text. */
    private Reply editComment(Call call) {
        JsonObject comment = findComment(call.param("id"));
        if (comment == null) {
            return Reply.error(404, "Comment not found");
        }
        if (!call.userId.equals(authorOf(comment))) {
            return Reply.error(403, "Only the author can change this comment");
        }
        String text = Store.string(call.object(), "text");
        if (text == null || text.trim().isEmpty()) {
            return Reply.error(400, "A comment needs text");
        }
        comment.addProperty("text", text);
        return Reply.json(comment);
    }

    /** DELETE comment/{id}: the comment's author or the item's author removes it. */
    private Reply deleteComment(Call call) {
        String commentId = call.param("id");
        JsonObject comment = findComment(commentId);
        if (comment == null) {
            return Reply.error(404, "Comment not found");
        }
        String itemId = store.itemByComment.get(commentId);
        JsonObject item = store.items.get(itemId);
        if (!call.userId.equals(authorOf(comment)) && (item == null || !call.userId.equals(authorOf(item)))) {
            return Reply.error(403, "Only the author can delete this comment");
        }
        store.commentsByItem.get(itemId).remove(comment);
        store.itemByComment.remove(commentId);
        store.reportsByTarget.remove(commentId);
        return Reply.noContent();
    }
}
