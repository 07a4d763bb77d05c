// Stand-in for the app's REST server, used by runs and tests on this machine: what leads a user to
// organisations and their hubs. The app configuration with its anchor organisation
// (ConfigurationApi), the For-you recommendations (RecommendationApi: events, groups and
// organisations the user has not joined yet), the organisations to follow
// (RecommendationsSearchRequest) and the Connect screen's lists of followed and other
// organisations, grouped by their type (ActiveOrganizationsRequest, ExploreOrganizationsRequest).
// Everything is computed from the store: organisations come from MembersServer.addOrganization,
// events and groups from the app's own POSTs.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HubHandlers {

    /** How many items each For-you section holds at most. */
    private static final int SECTION_SIZE = 10;

    private final Store store;
    private final OrganizationHandlers organizations;
    private final CommunityHandlers communities;
    private final FeedHandlers feed;

    HubHandlers(Store store, UserHandlers users) {
        this.store = store;
        this.organizations = new OrganizationHandlers(store, users);
        this.communities = new CommunityHandlers(store);
        this.feed = new FeedHandlers(store);
    }

    void routes(Router router) {
        // before UserHandlers' GET configuration, which serves the stored object without the anchor
        router.authed("GET", "configuration", this::configuration);
        router.authed("GET", "recommendations", this::recommendations);
        router.authed("GET", "recommendations/organizations", this::recommendedOrganizations);
        // before OrganizationHandlers' organizations/{id}
        router.authed("GET", "organizations/active", this::active);
        router.authed("GET", "organizations/explore", this::explore);
    }

    private boolean follows(String organizationId, String userId) {
        return store.organizationFollowers.containsKey(organizationId)
                && store.organizationFollowers.get(organizationId).contains(userId);
    }

    /** Organisations by name (case-insensitive part), followed or not by the user, in the order added. */
    private List<String> organizationIds(String userId, boolean followed, String name) {
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.US);
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : store.organizations.entrySet()) {
            String organizationName = Store.string(entry.getValue(), "name");
            if (follows(entry.getKey(), userId) == followed
                    && (organizationName == null ? "" : organizationName.toLowerCase(Locale.US)).contains(needle)) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /** An organisation as a list entry (the app's FeedItem2 fields). */
    private JsonObject organizationItem(String organizationId, String viewerId) {
        JsonObject organization = organizations.render(organizationId, viewerId);
        JsonObject item = new JsonObject();
        item.addProperty("id", organizationId);
        Store.copy(organization, item, "name");
        Store.copy(organization, item, "logo");
        item.addProperty("description", Store.string(organization, "industry"));
        item.addProperty("follows", Store.bool(organization, "follows"));
        return item;
    }

    /** GET configuration: the stored configuration; the first organisation added anchors the app unless it names one. */
    private Reply configuration(Call call) {
        JsonObject configuration = store.configuration.deepCopy();
        if (!configuration.has("anchorOrganization") && !store.organizations.isEmpty()) {
            configuration.add("anchorOrganization",
                    organizations.render(store.organizations.keySet().iterator().next(), call.userId));
        }
        return Reply.json(configuration);
    }

    /** GET recommendations: sections EVENTS, GROUPS and ORGANIZATIONS of what the user has not joined yet. */
    private Reply recommendations(Call call) {
        List<JsonObject> events = new ArrayList<>();
        Instant now = Instant.now();
        List<JsonObject> items = new ArrayList<>(store.items.values());
        for (int i = items.size() - 1; i >= 0 && events.size() < SECTION_SIZE; i--) {
            JsonObject item = items.get(i);
            Instant end = Store.parseDate(Store.string(item, item.has("endDate") ? "endDate" : "startDate"));
            if (Integer.valueOf(7).equals(FeedHandlers.typeOf(item)) && feed.visible(item, call.userId)
                    && (end == null || end.isAfter(now))
                    && !store.attendeesByEvent.getOrDefault(Store.string(item, "id"), Collections.<String>emptySet())
                    .contains(call.userId)) {
                events.add(feed.render(item, call.userId));
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : store.communities.entrySet()) {
            String access = Store.string(entry.getValue(), "accessType");
            if (groups.size() < SECTION_SIZE && !store.roles(entry.getKey()).containsKey(call.userId)
                    && (access == null || "1".equals(access))) {
                groups.add(group(entry.getKey(), call.userId));
            }
        }
        List<JsonObject> suggested = new ArrayList<>();
        for (String id : organizationIds(call.userId, false, null)) {
            if (suggested.size() < SECTION_SIZE) {
                suggested.add(organizationItem(id, call.userId));
            }
        }
        List<JsonObject> sections = new ArrayList<>();
        sections.add(section("EVENTS", events));
        sections.add(section("GROUPS", groups));
        sections.add(section("ORGANIZATIONS", suggested));
        return Reply.json(Store.page(sections, 0, 0));
    }

    /** A public group as a list entry (the app's FeedItem2 fields). */
    private JsonObject group(String communityId, String viewerId) {
        JsonObject community = communities.render(communityId, viewerId);
        JsonObject item = new JsonObject();
        item.addProperty("id", communityId);
        for (String key : new String[]{"name", "description", "role", "accessType", "permissions", "uiActions"}) {
            Store.copy(community, item, key);
        }
        for (String key : new String[]{"cover", "organization"}) {
            JsonElement value = community.get(key);
            if (value != null && value.isJsonObject()) {
                item.add(key, value.deepCopy());
            }
        }
        return item;
    }

    private static JsonObject section(String groupValue, List<JsonObject> items) {
        JsonObject section = Store.page(items, 0, 0);
        section.addProperty("groupValue", groupValue);
        return section;
    }

    /** GET recommendations/organizations?skip=&take=&name=: organisations the user does not follow yet. */
    private Reply recommendedOrganizations(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : organizationIds(call.userId, false, call.query("name"))) {
            found.add(organizationItem(id, call.userId));
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** The organisations grouped by their type (ExploreResponse: groupedBy, organizations, exploreOrgsExist). */
    private List<JsonObject> grouped(List<String> ids, String viewerId, String onlyGroup, int skip, int take) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String id : ids) {
            String type = Store.string(store.organizations.get(id), "type");
            String group = type == null || type.isEmpty() ? "ORGANIZATIONS" : type.toUpperCase(Locale.US);
            if (onlyGroup == null || onlyGroup.isEmpty() || group.equalsIgnoreCase(onlyGroup)) {
                groups.computeIfAbsent(group, k -> new ArrayList<>()).add(organizations.render(id, viewerId));
            }
        }
        boolean moreToExplore = !organizationIds(viewerId, false, null).isEmpty();
        List<JsonObject> responses = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject response = new JsonObject();
            response.addProperty("groupedBy", group.getKey());
            response.add("organizations", Store.page(group.getValue(), skip, take).get("data"));
            response.addProperty("exploreOrgsExist", moreToExplore);
            responses.add(response);
        }
        return responses;
    }

    /**
     * GET organizations/active?sortBy=&sortDir=&type=: the organisations the user follows, grouped
     * by type (with a type, only that type's group).
     */
    private Reply active(Call call) {
        List<String> ids = organizationIds(call.userId, true, null);
        if ("name".equals(call.query("sortBy"))) {
            ids.sort((a, b) -> String.valueOf(Store.string(store.organizations.get(a), "name"))
                    .compareToIgnoreCase(String.valueOf(Store.string(store.organizations.get(b), "name"))));
            if ("desc".equalsIgnoreCase(call.query("sortDir"))) {
                Collections.reverse(ids);
            }
        }
        return Reply.json(Store.page(grouped(ids, call.userId, call.query("type"), 0, 0), 0, 0));
    }

    /** GET organizations/explore?seeAll=&skip=&take=&name=: the organisations not followed yet, grouped by type. */
    private Reply explore(Call call) {
        List<String> ids = organizationIds(call.userId, false, call.query("name"));
        return Reply.json(Store.page(grouped(ids, call.userId, call.query("seeAll"), call.queryInt("skip", 0),
                call.queryInt("take", 0)), 0, 0));
    }
}
