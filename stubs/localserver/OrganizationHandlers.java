// Stand-in for the app's REST server, used by runs and tests on this machine: organizations
// (OrganizationApi, OrganizationFollowService): list, read, follow, unfollow, followers. The app
// creates none, so a test adds them with MembersServer.addOrganization.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class OrganizationHandlers {

    private final Store store;
    private final UserHandlers users;

    OrganizationHandlers(Store store, UserHandlers users) {
        this.store = store;
        this.users = users;
    }

    void routes(Router router) {
        router.authed("GET", "organizations", this::search);
        router.authed("GET", "organizations/availableToJoin", this::availableToJoin);
        router.authed("PUT", "organizations/follow/{orgId}", this::follow);
        router.authed("DELETE", "organizations/follow/{orgId}", this::unfollow);
        router.authed("GET", "organizations/{id}", this::get);
        router.authed("GET", "organizations/{id}/users", this::followers);
    }

    private Set<String> followersOf(String organizationId) {
        return store.organizationFollowers.computeIfAbsent(organizationId, k -> new LinkedHashSet<>());
    }

    /** The organization as the viewer sees it: whether they follow it and how many do. */
    JsonObject render(String organizationId, String viewerId) {
        JsonObject view = store.organizations.get(organizationId).deepCopy();
        Set<String> followers = followersOf(organizationId);
        view.addProperty("follows", followers.contains(viewerId));
        view.addProperty("userCount", followers.size());
        view.addProperty("isCurrentUserRecruiter", store.recruiters.getOrDefault(viewerId, false));
        view.add("enrollments", EnrollmentHandlers.viewOfEnrollments(store, organizationId, viewerId));
        view.add("volunteeringDetails", EnrollmentHandlers.viewOfVolunteering(store, organizationId, viewerId));
        if (!view.has("disableUnfollow")) {
            view.addProperty("disableUnfollow", false);
        }
        // the hub's tiles: every organization carries its apps, none when it has no hub apps
        if (!view.has("apps")) {
            view.add("apps", new com.google.gson.JsonArray());
        }
        return view;
    }

    private List<JsonObject> matching(Call call, boolean onlyNotFollowed) {
        String name = call.query("name");
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.US);
        String type = call.query("type");
        List<String> industries = call.queryAll("industry");
        String parentId = call.query("organizationId");
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : store.organizations.entrySet()) {
            JsonObject organization = entry.getValue();
            String organizationName = Store.string(organization, "name");
            if (!(organizationName == null ? "" : organizationName.toLowerCase(Locale.US)).contains(needle)) {
                continue;
            }
            if (type != null && !type.isEmpty() && !type.equals(Store.string(organization, "type"))) {
                continue;
            }
            if (!industries.isEmpty() && !industries.contains(Store.string(organization, "industry"))
                    || parentId != null && !parentId.equals(Store.string(organization, "organizationId"))) {
                continue;
            }
            if (onlyNotFollowed && followersOf(entry.getKey()).contains(call.userId)) {
                continue;
            }
            found.add(render(entry.getKey(), call.userId));
        }
        if ("name".equals(call.query("sortBy"))) {
            found.sort((a, b) -> String.valueOf(Store.string(a, "name")).compareToIgnoreCase(String.valueOf(Store.string(b, "name"))));
        }
        return found;
    }

    /**
     * GET organizations?name=&type=&industry=&organizationId=&sortBy=&skip=&take=: organizations by
     * name, type, industry and the organization they belong to ("organizationId").
     */
    private Reply search(Call call) {
        return Reply.json(Store.page(matching(call, false), call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET organizations/availableToJoin?type=&name=&skip=&take=: the ones the user does not follow yet. */
    private Reply availableToJoin(Call call) {
        return Reply.json(Store.page(matching(call, true), call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET organizations/{id}: one organization, or 404. */
    private Reply get(Call call) {
        if (!store.organizations.containsKey(call.param("id"))) {
            return Reply.error(404, "Organization not found");
        }
        return Reply.json(render(call.param("id"), call.userId));
    }

    /** PUT organizations/follow/{orgId}: the signed-in user follows the organization. */
    private Reply follow(Call call) {
        if (!store.organizations.containsKey(call.param("orgId"))) {
            return Reply.error(404, "Organization not found");
        }
        followersOf(call.param("orgId")).add(call.userId);
        return Reply.noContent();
    }

    /** DELETE organizations/follow/{orgId}: the signed-in user stops following it. */
    private Reply unfollow(Call call) {
        if (!store.organizations.containsKey(call.param("orgId"))) {
            return Reply.error(404, "Organization not found");
        }
        JsonElement disable = store.organizations.get(call.param("orgId")).get("disableUnfollow");
        if (disable != null && disable.isJsonPrimitive() && disable.getAsBoolean()) {
            return Reply.error(403, "This organization cannot be unfollowed");
        }
        followersOf(call.param("orgId")).remove(call.userId);
        return Reply.noContent();
    }

    /** GET organizations/{id}/users: the profiles of the organization's followers. */
    private Reply followers(Call call) {
        if (!store.organizations.containsKey(call.param("id"))) {
            return Reply.error(404, "Organization not found");
        }
        List<JsonObject> people = new ArrayList<>();
        for (String userId : followersOf(call.param("id"))) {
            if (store.users.containsKey(userId)) {
                people.add(users.view(userId, call.userId));
            }
        }
        return Reply.json(Store.page(people, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }
}
