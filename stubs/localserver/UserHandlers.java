// Stand-in for the app's REST server, used by runs and tests on this machine: the signed-in user's
// profile, properties, locale, location, push registration, people search and following, plus the
// version check and app configuration the start screens load.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class UserHandlers {

    /** Fields PUT me may not change: identity changes only through the auth endpoints. */
    private static final String[] FIXED_FIELDS = {"id", "login",
            "followers", "following", "follow", "posts", "organizations", "isAbuseReported",
            "isAbuseReportedByUser", "abuseReportedCount"};

    private final Store store;

    UserHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.open("GET", "upgrade/verifyUpgradeRequired", this::verifyUpgradeRequired);
        router.authed("GET", "configuration", this::configuration);
        router.authed("GET", "me", this::getMe);
        router.authed("PUT", "me", this::updateMe);
        router.authed("PUT", "me/properties", this::updateProperties);
        router.authed("GET", "me/properties/{key}", this::getProperty);
        router.authed("GET", "locales", this::locales);
        router.authed("GET", "me/locale", this::getLocale);
        router.authed("PUT", "me/locale", this::updateLocale);
        router.authed("PUT", "user/location", this::updateLocation);
        router.authed("POST", "users/registerPushNotifications", this::registerPush);
        router.authed("GET", "donors/me", this::getDonor);
        router.authed("PUT", "donors/me", this::updateDonor);
        router.authed("GET", "users", this::searchUsers);
        router.authed("GET", "users/{id}", this::getUser);
        router.authed("GET", "users/{id}/subscription", this::getSubscriptions);
        router.authed("POST", "users/{id}/subscription", this::subscribe);
        router.authed("DELETE", "users/{id}/subscription", this::unsubscribe);
        router.authed("POST", "abuse/user/{id}", this::reportUser);
    }

    /** GET upgrade/verifyUpgradeRequired: the versions this server supports and recommends. */
    private Reply verifyUpgradeRequired(Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("supportedVersion", store.supportedVersion);
        reply.addProperty("recommendedVersion", store.recommendedVersion);
        return Reply.json(reply);
    }

    /** GET configuration: the app configuration this server holds. */
    private Reply configuration(Call call) {
        return Reply.json(store.configuration);
    }

    /** The user as the given viewer sees it: follower counts and whether the viewer follows them. */
    JsonObject view(String userId, String viewerId) {
        JsonObject user = store.users.get(userId).deepCopy();
        Set<String> follows = store.following.getOrDefault(userId, new LinkedHashSet<>());
        List<String> followers = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : store.following.entrySet()) {
            if (entry.getValue().contains(userId)) {
                followers.add(entry.getKey());
            }
        }
        user.add("following", idList(new ArrayList<>(follows)));
        user.add("followers", idList(followers));
        user.addProperty("follow", viewerId != null && store.following.getOrDefault(viewerId, new LinkedHashSet<>())
                .contains(userId));
        List<String> posts = new ArrayList<>();
        for (JsonObject item : store.items.values()) {
            JsonElement author = item.get("author");
            if (author != null && author.isJsonObject() && userId.equals(Store.string(author.getAsJsonObject(), "id"))) {
                posts.add(Store.string(item, "id"));
            }
        }
        user.add("posts", idList(posts));
        // the phone as the app's PhoneNumber holds it: a number sent without its region gets the region of its calling code
        JsonObject phone = user.has("phoneFormatted") && user.get("phoneFormatted").isJsonObject() ? user.getAsJsonObject("phoneFormatted") : null;
        String callingCode = Store.digits(Store.string(phone, "countryCode"));
        if (phone != null && Store.string(phone, "regionCode") == null && !callingCode.isEmpty() && callingCode.length() <= 3) {
            phone.addProperty("regionCode", PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(callingCode)));
        }
        // a member's contact and other private details show on their own profile
        user.addProperty("showPrivateInfo", userId.equals(viewerId));
        JsonArray organizations = new JsonArray();
        for (Map.Entry<String, Set<String>> entry : store.organizationFollowers.entrySet()) {
            if (entry.getValue().contains(userId) && store.organizations.containsKey(entry.getKey())) {
                organizations.add(store.organizations.get(entry.getKey()).deepCopy());
            }
        }
        JsonObject organizationList = new JsonObject();
        organizationList.addProperty("count", organizations.size());
        organizationList.add("data", organizations);
        user.add("organizations", organizationList);
        Set<String> reports = store.reportsByTarget.getOrDefault(userId, new LinkedHashSet<>());
        user.addProperty("isAbuseReported", !reports.isEmpty());
        user.addProperty("isAbuseReportedByUser", viewerId != null && reports.contains(viewerId));
        user.addProperty("abuseReportedCount", reports.size());
        ContentHandlers.userActions(store, userId, viewerId, user);
        return user;
    }

    private static JsonObject idList(List<String> ids) {
        JsonArray data = new JsonArray();
        for (String id : ids) {
            data.add(id);
        }
        JsonObject list = new JsonObject();
        list.addProperty("count", ids.size());
        list.add("data", data);
        return list;
    }

    /** GET me: the signed-in user's profile, with the notification settings a new account starts with. */
    private Reply getMe(Call call) {
        JsonObject me = view(call.userId, call.userId);
        for (String setting : new String[]{"showAllNotifications", "showEmergencyNotifications", "allowEmailNotifications"}) {
            if (!me.has(setting)) {
                me.addProperty(setting, true);
            }
        }
        if (!me.has("doNotDisturb")) {
            me.addProperty("doNotDisturb", false);
        }
        return Reply.json(me);
    }

    /** PUT me: stores the profile fields sent, apart from identity and the contact the member signs in with. */
    private Reply updateMe(Call call) {
        JsonObject changes = call.object();
        JsonObject user = store.users.get(call.userId);
        JsonObject login = user.has("login") ? user.getAsJsonObject("login") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            boolean fixed = false;
            for (String field : FIXED_FIELDS) {
                fixed |= field.equals(entry.getKey());
            }
            // the contact the member signs in with (verified in login) changes only through the auth endpoints
            String contact = "phoneFormatted".equals(entry.getKey()) ? "phone" : entry.getKey();
            if ("email".equals(contact) || "phone".equals(contact)) {
                fixed |= login.has(contact) && Store.bool(login.getAsJsonObject(contact), "isVerified");
            }
            if (!fixed) {
                user.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        if ((changes.has("firstName") || changes.has("lastName")) && !changes.has("name")) {
            user.remove("name");
            String name = Store.displayName(user);
            if (!name.isEmpty()) {
                user.addProperty("name", name);
            }
        }
        if (changes.has("locale") && Store.string(changes, "locale") != null) {
            store.localeByUser.put(call.userId, Store.string(changes, "locale"));
        }
        if ("ANONYMOUS".equals(store.statusByUser.get(call.userId))) {
            // A guest who fills in a profile is no longer anonymous but still has no verified contact.
            store.statusByUser.put(call.userId, "CREATED");
        }
        return Reply.noContent();
    }

    /** PUT me/properties: stores each {key, value} pair for the user. */
    private Reply updateProperties(Call call) {
        JsonElement body = call.json();
        Map<String, String> properties = store.properties.computeIfAbsent(call.userId, k -> new java.util.HashMap<>());
        if (body.isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    String key = Store.string(element.getAsJsonObject(), "key");
                    if (key != null) {
                        properties.put(key, Store.string(element.getAsJsonObject(), "value"));
                    }
                }
            }
        }
        return Reply.noContent();
    }

    /** GET me/properties/{key}: the stored property, or 404 when it was never set. */
    private Reply getProperty(Call call) {
        Map<String, String> properties = store.properties.get(call.userId);
        String key = call.param("key");
        if (properties == null || !properties.containsKey(key)) {
            return Reply.error(404, "Property not found");
        }
        JsonObject property = new JsonObject();
        property.addProperty("key", key);
        property.addProperty("value", properties.get(key));
        return Reply.json(property);
    }

    /** GET locales: the languages this server offers. */
    private Reply locales(Call call) {
        JsonArray list = new JsonArray();
        for (String locale : store.locales) {
            JsonObject entry = new JsonObject();
            entry.addProperty("value", locale);
            entry.addProperty("isDefault", locale.equals(store.defaultLocale));
            list.add(entry);
        }
        return Reply.json(list);
    }

    private String localeOf(String userId) {
        String locale = store.localeByUser.get(userId);
        return locale == null ? store.defaultLocale : locale;
    }

    /** GET me/locale: the user's chosen language, else the default one. */
    private Reply getLocale(Call call) {
        String locale = localeOf(call.userId);
        JsonObject entry = new JsonObject();
        entry.addProperty("value", locale);
        entry.addProperty("isDefault", locale.equals(store.defaultLocale));
        return Reply.json(entry);
    }

    /** PUT me/locale: sets the user's language to one of the offered locales. */
    private Reply updateLocale(Call call) {
        String value = Store.string(call.object(), "value");
        if (value == null || !store.locales.contains(value)) {
            return Reply.error(400, "Unsupported locale");
        }
        store.localeByUser.put(call.userId, value);
        store.users.get(call.userId).addProperty("locale", value);
        return Reply.noContent();
    }

    /** PUT user/location: stores the LocationHolder's location on the profile. */
    private Reply updateLocation(Call call) {
        JsonElement location = call.object().get("location");
        if (location == null || location.isJsonNull()) {
            return Reply.error(400, "A location is required");
        }
        store.users.get(call.userId).add("location", location.deepCopy());
        return Reply.noContent();
    }

    /** GET donors/me: the user's blood donor record; status 0 (undefined) until they answer. */
    private Reply getDonor(Call call) {
        JsonObject donor = store.donors.get(call.userId);
        if (donor == null) {
            donor = new JsonObject();
            donor.addProperty("userId", call.userId);
            donor.addProperty("status", 0);
        }
        return Reply.json(donor);
    }

    /** PUT donors/me: stores the user's donor record (blood group, status, due date, decline reason). */
    private Reply updateDonor(Call call) {
        JsonObject donor = call.object().deepCopy();
        donor.addProperty("userId", call.userId);
        store.donors.put(call.userId, donor);
        if (donor.has("bloodGroup")) {
            store.users.get(call.userId).add("bloodGroup", donor.get("bloodGroup").deepCopy());
        }
        return Reply.noContent();
    }

    /** POST users/registerPushNotifications: remembers the device's push registration for the user. */
    private Reply registerPush(Call call) {
        JsonObject body = call.object();
        String uuid = Store.string(body, "uuid");
        String registrationId = Store.string(body, "registrationId");
        if (uuid == null || registrationId == null) {
            return Reply.error(400, "uuid and registrationId are required");
        }
        JsonObject entry = store.pushDevices.containsKey(uuid) ? store.pushDevices.get(uuid) : new JsonObject();
        entry.addProperty("uuid", uuid);
        entry.addProperty("registrationId", registrationId);
        entry.addProperty("userId", call.userId);
        store.pushDevices.put(uuid, entry);
        return Reply.noContent();
    }

    /** The short form of a user that people lists carry (Member and GroupDto fields). */
    JsonObject summary(String userId) {
        JsonObject user = store.users.get(userId);
        JsonObject summary = store.member(userId);
        Store.copy(user, summary, "about");
        if (user.has("about")) {
            summary.add("description", user.get("about").deepCopy());
        }
        return summary;
    }

    /** GET users?name=&skip=&take=: registered people whose name contains the text. */
    private Reply searchUsers(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : store.users.entrySet()) {
            if ("ANONYMOUS".equals(store.statusByUser.get(entry.getKey()))) {
                continue;
            }
            if (named(entry.getValue(), call)) {
                found.add(summary(entry.getKey()));
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** Whether the user's name contains the request's name text (any case; no text matches all). */
    private static boolean named(JsonObject user, Call call) {
        String name = call.query("name");
        return Store.displayName(user).toLowerCase(Locale.US).contains(name == null ? "" : name.trim().toLowerCase(Locale.US));
    }

    /** GET users/{id}: a user's profile by id (or by phone number or email), or 404. */
    private Reply getUser(Call call) {
        String id = call.param("id");
        if ("me".equals(id)) {
            id = call.userId;
        } else if (!store.users.containsKey(id)) {
            String digits = Store.digits(id);
            String byPhone = digits.isEmpty() ? null : store.userByPhone.get("+" + digits);
            id = byPhone != null ? byPhone : store.userByEmail.getOrDefault(Store.emailKey(id), id);
        }
        if (!store.users.containsKey(id)) {
            return Reply.error(404, "User not found");
        }
        return Reply.json(view(id, call.userId));
    }

    /** GET users/{id}/subscription?name=&skip=&take=: the people the user follows whose name contains the text. */
    private Reply getSubscriptions(Call call) {
        String id = "me".equals(call.param("id")) ? call.userId : call.param("id");
        if (!store.users.containsKey(id)) {
            return Reply.error(404, "User not found");
        }
        List<JsonObject> followed = new ArrayList<>();
        for (String followedId : store.following.getOrDefault(id, new LinkedHashSet<>())) {
            if (store.users.containsKey(followedId) && named(store.users.get(followedId), call)) {
                followed.add(summary(followedId));
            }
        }
        return Reply.json(Store.page(followed, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** POST users/{id}/subscription: the signed-in user follows the user. */
    private Reply subscribe(Call call) {
        String id = call.param("id");
        if (!store.users.containsKey(id)) {
            return Reply.error(404, "User not found");
        }
        if (id.equals(call.userId)) {
            return Reply.error(400, "You cannot follow yourself");
        }
        store.following.computeIfAbsent(call.userId, k -> new LinkedHashSet<>()).add(id);
        return Reply.json(view(id, call.userId));
    }

    /** POST abuse/user/{id}: the signed-in user reports another user. */
    private Reply reportUser(Call call) {
        String id = call.param("id");
        if (!store.users.containsKey(id)) {
            return Reply.error(404, "User not found");
        }
        if (id.equals(call.userId)) {
            return Reply.error(400, "You cannot report yourself");
        }
        store.reportsByTarget.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(call.userId);
        return Reply.noContent();
    }

    /** DELETE users/{id}/subscription: the signed-in user stops following the user. */
    private Reply unsubscribe(Call call) {
        String id = call.param("id");
        if (!store.users.containsKey(id)) {
            return Reply.error(404, "User not found");
        }
        Set<String> follows = store.following.get(call.userId);
        if (follows != null) {
            follows.remove(id);
        }
        return Reply.json(view(id, call.userId));
    }
}
