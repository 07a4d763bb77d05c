// Stand-in for the app's REST server, used by runs and tests on this machine: groups/communities
// (CommunityApi, both versions): create, read, list, search, join, leave, invite, remove members.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CommunityHandlers {

    // CommunityRole numbers
    static final int OWNER = 1;
    static final int MODERATOR = 2;
    static final int MEMBER = 3;
    static final int INVITEE = 4;
    static final int APPLICANT = 5;

    // Visibility number of a public community
    private static final String PUBLIC = "1";
    // Visibility number of a closed community (Visibility.CLOSED)
    private static final String CLOSED = "3";

    private final Store store;

    CommunityHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "communities", this::search);
        router.authed("GET", "users/{userid}/communities", this::userCommunities);
        router.authed("POST", "community", this::create);
        router.authed("GET", "community/{communityId}", this::get);
        router.authed("PUT", "community/{communityId}", this::update);
        router.authed("POST", "community/{communityId}/members", this::join);
        router.authed("PUT", "community/{communityId}/members", this::acceptInvitation);
        router.authed("DELETE", "community/{communityId}/members", this::leave);
        router.authed("DELETE", "community/{communityId}/members/{userId}", this::removeMember);
        router.authed("POST", "community/{communityId}/members/invitation", this::invite);
        router.authed("GET", "community/{communityId}/members/invitation", this::invitationCandidates);
        router.authed("POST", "abuse/community/{id}", this::report);
        router.authed("PUT", "abuse/community/{id}/ignore", this::ignoreReports);
    }

    private static boolean active(Integer role) {
        return role != null && role >= OWNER && role <= MEMBER;
    }

    private boolean manages(String communityId, String userId) {
        Integer role = store.roles(communityId).get(userId);
        return role != null && (role == OWNER || role == MODERATOR);
    }

    /**
     * A private community shows to its members, invitees and applicants only; a public or closed one
     * (closed: joining needs approval) shows to everyone.
     */
    private boolean visible(String communityId, String viewerId) {
        JsonObject community = store.communities.get(communityId);
        String access = Store.string(community, "accessType");
        return access == null || PUBLIC.equals(access) || CLOSED.equals(access) || store.roles(communityId).containsKey(viewerId);
    }

    /** The community as the viewer sees it: their role, the members and the counts. */
    JsonObject render(String communityId, String viewerId) {
        JsonObject view = store.communities.get(communityId).deepCopy();
        Map<String, Integer> roles = store.roles(communityId);
        Integer role = roles.get(viewerId);
        view.addProperty("role", role == null ? 0 : role);
        JsonArray members = new JsonArray();
        int active = 0;
        for (Map.Entry<String, Integer> entry : roles.entrySet()) {
            if (!store.users.containsKey(entry.getKey())) {
                continue;
            }
            JsonObject member = store.member(entry.getKey());
            member.addProperty("role", entry.getValue());
            member.addProperty("invited", entry.getValue() == INVITEE);
            members.add(member);
            if (active(entry.getValue())) {
                active++;
            }
        }
        JsonObject memberList = new JsonObject();
        memberList.addProperty("count", members.size());
        memberList.add("data", members);
        view.add("members", memberList);
        view.addProperty("activeMembersCount", active);
        JsonArray posts = new JsonArray();
        JsonArray events = new JsonArray();
        for (JsonObject item : store.items.values()) {
            if (communityId.equals(FeedHandlers.communityOf(item))) {
                (Integer.valueOf(7).equals(FeedHandlers.typeOf(item)) ? events : posts).add(Store.string(item, "id"));
            }
        }
        view.add("posts", counted(posts));
        view.add("events", counted(events));
        java.util.Set<String> reports = store.reportsByTarget.getOrDefault(communityId, java.util.Collections.<String>emptySet());
        view.addProperty("isAbuseReported", !reports.isEmpty());
        view.addProperty("isAbuseReportedByUser", reports.contains(viewerId));
        // what the viewer may do here (PermissionNode); both nodes carry the same actions
        List<String> actions = new ArrayList<>();
        if (!"ANONYMOUS".equals(store.statusByUser.get(viewerId))) {
            if (role == null) {
                actions.add(PUBLIC.equals(Store.string(view, "accessType")) || Store.string(view, "accessType") == null
                        ? "JOIN" : "REQUEST_JOIN");
            } else if (role == INVITEE) {
                actions.add("ACCEPT_INVITE");
                actions.add("DECLINE_INVITE");
            } else if (active(role)) {
                actions.add("INVITE");
                if (role != OWNER || roles.values().stream().filter(r -> r == OWNER).count() > 1) {
                    actions.add("LEAVE");
                }
                if (role == OWNER || role == MODERATOR) {
                    actions.add("APPROVE_JOIN");
                    actions.add("REMOVE");
                    actions.add("UPDATE");
                }
            }
            if (role == null || role != OWNER) {
                // as on a feed item (ContentHandlers.itemActions): anyone but the owner may report it
                actions.add("REPORT_ABUSE");
            }
        }
        JsonObject node = FeedHandlers.actions(actions.toArray(new String[0]));
        if (active(role)) {
            // a member may post in the group: the node's child entity Post with CREATE
            JsonObject post = FeedHandlers.actions("CREATE");
            post.addProperty("type", "Post");
            JsonArray entities = new JsonArray();
            entities.add(post);
            node.add("entities", entities);
        }
        view.add("permissions", node);
        view.add("uiActions", node.deepCopy());
        return view;
    }

    /** POST abuse/community/{id}: the signed-in user reports the community. */
    private Reply report(Call call) {
        String id = call.param("id");
        if (!store.communities.containsKey(id) || !visible(id, call.userId)) {
            return Reply.error(404, "Community not found");
        }
        if (store.reportsByTarget.computeIfAbsent(id, k -> new java.util.LinkedHashSet<>()).add(call.userId)) {
            String name = Store.string(store.communities.get(id), "name");
            store.notifyManagers(id, call.userId, Store.ABUSE_REPORTED_FOR_GROUP, name,
                    name + " was reported", id, null, name);
        }
        return Reply.noContent();
    }

    /** PUT abuse/community/{id}/ignore: the owner or a moderator dismisses the reports. */
    private Reply ignoreReports(Call call) {
        String id = call.param("id");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        if (!manages(id, call.userId)) {
            return Reply.error(403, "Only the owner or a moderator can dismiss reports");
        }
        store.reportsByTarget.remove(id);
        return Reply.noContent();
    }

    private static JsonObject counted(JsonArray ids) {
        JsonObject list = new JsonObject();
        list.addProperty("count", ids.size());
        list.add("data", ids);
        return list;
    }

    /** POST community: creates a community owned by the signed-in user. */
    private Reply create(Call call) {
        JsonObject body = call.object();
        String name = Store.string(body, "name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.error(400, "A community needs a name");
        }
        JsonObject community = body.deepCopy();
        String id = store.newId();
        community.addProperty("id", id);
        String access = Store.string(body, "accessType");
        if (access == null || "0".equals(access)) {
            community.addProperty("accessType", 1);
        }
        community.addProperty("date", Store.now());
        community.remove("role");
        community.remove("members");
        EnrollmentHandlers.fileUnderHomeOrganization(store, community);
        store.communities.put(id, community);
        store.roles(id).put(call.userId, OWNER);
        return Reply.json(render(id, call.userId));
    }

    /** GET community/{communityId}: one community, or 404. */
    private Reply get(Call call) {
        String id = call.param("communityId");
        if (!store.communities.containsKey(id) || !visible(id, call.userId)) {
            return Reply.error(404, "Community not found");
        }
        return Reply.json(render(id, call.userId));
    }

    /** PUT community/{communityId}: the owner or a moderator changes its details. */
    private Reply update(Call call) {
        String id = call.param("communityId");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        if (!manages(id, call.userId)) {
            return Reply.error(403, "Only the owner or a moderator can change this community");
        }
        JsonObject community = store.communities.get(id);
        for (Map.Entry<String, JsonElement> entry : call.object().entrySet()) {
            String key = entry.getKey();
            if (!key.equals("id") && !key.equals("role") && !key.equals("members")
                    && !key.equals("activeMembersCount") && !key.equals("posts") && !key.equals("events")) {
                community.add(key, entry.getValue().deepCopy());
            }
        }
        return Reply.noContent();
    }

    /** POST community/{communityId}/members: joins a public community, or applies to a private one. */
    private Reply join(Call call) {
        String id = call.param("communityId");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        Map<String, Integer> roles = store.roles(id);
        Integer role = roles.get(call.userId);
        if (active(role)) {
            return Reply.noContent();
        }
        String access = Store.string(store.communities.get(id), "accessType");
        boolean invited = role != null && role == INVITEE;
        int newRole = invited || access == null || PUBLIC.equals(access) ? MEMBER : APPLICANT;
        roles.put(call.userId, newRole);
        String who = Store.displayName(store.users.get(call.userId));
        String name = Store.string(store.communities.get(id), "name");
        if (newRole == APPLICANT) {
            store.notifyManagers(id, call.userId, Store.COMMUNITY_APPLICANT_FOR_OWNER, name,
                    who + " asked to join " + name, id, null, name);
        } else if (invited) {
            store.notifyManagers(id, call.userId, Store.COMMUNITY_INVITATION_ACCEPTED, name,
                    who + " accepted the invitation to " + name, call.userId, null, who);
        }
        return Reply.noContent();
    }

    /** PUT community/{communityId}/members: the signed-in user accepts an invitation to the community. */
    private Reply acceptInvitation(Call call) {
        String id = call.param("communityId");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        Map<String, Integer> roles = store.roles(id);
        Integer role = roles.get(call.userId);
        if (role == null || role != INVITEE) {
            return active(role) ? Reply.noContent() : Reply.error(403, "You have no invitation to this community");
        }
        roles.put(call.userId, MEMBER);
        String name = Store.string(store.communities.get(id), "name");
        store.notifyManagers(id, call.userId, Store.COMMUNITY_INVITATION_ACCEPTED, name,
                Store.displayName(store.users.get(call.userId)) + " accepted the invitation to " + name, call.userId, null,
                Store.displayName(store.users.get(call.userId)));
        return Reply.noContent();
    }

    /** DELETE community/{communityId}/members: the signed-in user leaves (or turns down an invitation). */
    private Reply leave(Call call) {
        String id = call.param("communityId");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        Map<String, Integer> roles = store.roles(id);
        Integer role = roles.get(call.userId);
        if (role == null) {
            return Reply.noContent();
        }
        if (role == OWNER) {
            int owners = 0;
            for (Integer other : roles.values()) {
                owners += other == OWNER ? 1 : 0;
            }
            if (owners == 1) {
                return Reply.error(400, "The only owner cannot leave the community");
            }
        }
        roles.remove(call.userId);
        if (role == INVITEE) {
            String name = Store.string(store.communities.get(id), "name");
            store.notifyManagers(id, call.userId, Store.COMMUNITY_INVITATION_DECLINED, name,
                    Store.displayName(store.users.get(call.userId)) + " declined the invitation to " + name, call.userId, null,
                    Store.displayName(store.users.get(call.userId)));
        }
        return Reply.noContent();
    }

    /** DELETE community/{communityId}/members/{userId}: the owner or a moderator removes someone. */
    private Reply removeMember(Call call) {
        String id = call.param("communityId");
        String userId = call.param("userId");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        if (!manages(id, call.userId) && !userId.equals(call.userId)) {
            return Reply.error(403, "Only the owner or a moderator can remove members");
        }
        Integer role = store.roles(id).get(userId);
        if (role != null && role == OWNER && !userId.equals(call.userId)) {
            return Reply.error(403, "The owner cannot be removed");
        }
        store.roles(id).remove(userId);
        return Reply.noContent();
    }

    /** POST community/{communityId}/members/invitation: a member invites users ({community, userIds}). */
    private Reply invite(Call call) {
        String id = call.param("communityId");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        Map<String, Integer> roles = store.roles(id);
        if (!active(roles.get(call.userId))) {
            return Reply.error(403, "Only members can invite");
        }
        JsonElement userIds = call.object().get("userIds");
        if (userIds == null || !userIds.isJsonArray()) {
            return Reply.error(400, "userIds are required");
        }
        String who = Store.displayName(store.users.get(call.userId));
        for (JsonElement element : userIds.getAsJsonArray()) {
            String userId = element.getAsString();
            if (!store.users.containsKey(userId)) {
                return Reply.error(404, "User not found: " + userId);
            }
        }
        for (JsonElement element : userIds.getAsJsonArray()) {
            String userId = element.getAsString();
            Integer role = roles.get(userId);
            String name = Store.string(store.communities.get(id), "name");
            if (role != null && role == APPLICANT) {
                // inviting someone who asked to join lets them in
                roles.put(userId, MEMBER);
                store.notify(userId, Store.COMMUNITY_APPLICANT_APPROVED, name,
                        "Your request to join " + name + " was approved", id, null, name);
            } else if (role == null) {
                roles.put(userId, INVITEE);
                store.notify(userId, Store.COMMUNITY_INVITATION, name, who + " invited you to " + name, id, null, name);
                // The entity's custom data says what was joined: a community here (a volunteering
                // group would say "Volunteer"), which the app's notification screen routes by.
                JsonObject customData = new JsonObject();
                customData.addProperty("id", id);
                customData.addProperty("type", "Community");
                store.notifications.get(userId).get(0).getAsJsonObject("entityDetails").add("customData", customData);
            }
        }
        return Reply.noContent();
    }

    /**
     * GET community/{id}/members/invitation?skip=&take=&excludeSubscribed=&name=: the people a member
     * may invite (not in the community in any role), by name, as {count, data: Member}.
     */
    private Reply invitationCandidates(Call call) {
        String id = call.param("communityId");
        if (!store.communities.containsKey(id)) {
            return Reply.error(404, "Community not found");
        }
        Map<String, Integer> roles = store.roles(id);
        if (!active(roles.get(call.userId))) {
            return Reply.error(403, "Only members can invite");
        }
        String name = call.query("name");
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.US);
        List<JsonObject> found = new ArrayList<>();
        for (String userId : store.users.keySet()) {
            JsonObject member = store.member(userId);
            if (!roles.containsKey(userId)
                    && Store.string(member, "name").toLowerCase(Locale.US).contains(needle)) {
                found.add(member);
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    private List<String> matching(String name, String viewerId) {
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.US);
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : store.communities.entrySet()) {
            String communityName = Store.string(entry.getValue(), "name");
            if (visible(entry.getKey(), viewerId)
                    && (communityName == null ? "" : communityName.toLowerCase(Locale.US)).contains(needle)) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /**
     * GET communities?name=&skip=&take=: the communities the viewer may see, by name, but for those
     * the viewer owns or belongs to (an invitee's or applicant's stay).
     */
    private Reply search(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : matching(call.query("name"), call.userId)) {
            if (!active(store.roles(id).get(call.userId))) {
                found.add(render(id, call.userId));
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /**
     * GET users/{userid}/communities?name=&showInvited=&skip=&take=&filterByOwned=: the user's
     * communities (with invitations when showInvited, owned ones only when filterByOwned).
     */
    private Reply userCommunities(Call call) {
        String userId = "me".equals(call.param("userid")) ? call.userId : call.param("userid");
        if (!store.users.containsKey(userId)) {
            return Reply.error(404, "User not found");
        }
        boolean showInvited = "true".equals(call.query("showInvited"));
        boolean ownedOnly = "true".equals(call.query("filterByOwned"));
        List<JsonObject> found = new ArrayList<>();
        for (String id : matching(call.query("name"), call.userId)) {
            Integer role = store.roles(id).get(userId);
            boolean fits = ownedOnly ? role != null && role == OWNER
                    : active(role) || showInvited && role != null && role == INVITEE;
            if (fits) {
                found.add(render(id, call.userId));
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }
}
