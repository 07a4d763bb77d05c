// Stand-in for the app's REST server, used by runs and tests on this machine: the in-memory state
// the handlers read and change. MembersServer runs one request at a time against it.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Lifetime of an access token in seconds, sent as expires_in. */
    static final long ACCESS_TOKEN_SECONDS = 3600;

    /** The format JsonUtils' DateTime adapter prints and parses. */
    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).withZone(ZoneOffset.UTC);

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    // accounts: id -> profile JSON (the app's UserProfile fields)
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> userByEmail = new HashMap<>();
    final Map<String, String> userByPhone = new HashMap<>();
    final Map<String, String> guestByDevice = new HashMap<>();
    final Map<String, String> statusByUser = new HashMap<>();

    // sign-in: contact (lower-case email or E.164 phone) -> code last sent to it
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> userByAccessToken = new HashMap<>();
    final Map<String, Long> accessTokenExpiry = new HashMap<>();
    final Map<String, String> userByRefreshToken = new HashMap<>();
    final Map<String, String> deviceByRefreshToken = new HashMap<>();
    final Map<String, String> userByExternalCode = new HashMap<>();
    final Map<String, JsonObject> pushDevices = new LinkedHashMap<>();
    final Map<String, Map<String, String>> properties = new HashMap<>();
    final Map<String, String> localeByUser = new HashMap<>();
    final Map<String, JsonObject> donors = new HashMap<>();

    /** The address the server listens on, for the URLs it hands out. */
    String baseUrl;

    // server settings a test may change
    JsonObject configuration = new JsonObject();
    String supportedVersion = "0.0.0";
    String recommendedVersion = "0.0.0";
    final List<String> locales = new ArrayList<>();
    String defaultLocale = "en";

    // uploaded photos: id -> bytes and content type
    final Map<String, byte[]> photos = new HashMap<>();
    final Map<String, String> photoTypes = new HashMap<>();

    // content: id -> item JSON (posts, news, events, polls, emergencies ...), newest last
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, Set<String>> likesByItem = new HashMap<>();
    final Map<String, List<JsonObject>> commentsByItem = new HashMap<>();
    final Map<String, String> itemByComment = new HashMap<>();
    final Map<String, Set<String>> attendeesByEvent = new HashMap<>();
    // poll id -> (user id -> option id)
    final Map<String, Map<String, String>> votesByPoll = new HashMap<>();
    // item, comment or community id -> users who reported it
    final Map<String, Set<String>> reportsByTarget = new HashMap<>();

    // communities: id -> community JSON, and id -> (user id -> role number)
    final Map<String, JsonObject> communities = new LinkedHashMap<>();
    final Map<String, Map<String, Integer>> rolesByCommunity = new HashMap<>();

    // organizations: id -> organization JSON, and id -> followers
    final Map<String, JsonObject> organizations = new LinkedHashMap<>();
    final Map<String, Set<String>> organizationFollowers = new HashMap<>();

    // catalogs a test fills in
    final List<JsonObject> banners = new ArrayList<>();
    final Map<String, JsonObject> membershipPlans = new LinkedHashMap<>();
    /** Checkouts taken (PaymentHandlers), in order. */
    final List<JsonObject> payments = new ArrayList<>();

    // sports (MarketHandlers): players and matches a test adds (MembersServer.addPlayer, addMatch)
    final List<JsonObject> players = new ArrayList<>();
    final List<JsonObject> matches = new ArrayList<>();
    // games (MarketHandlers): game id -> tickets given out, free or paid for (PaymentHandlers' game checkout)
    final Map<String, List<JsonObject>> ticketsByGame = new HashMap<>();
    // enrolments (EnrollmentHandlers): organization id -> user id -> that user's MembershipCard records
    final Map<String, Map<String, JsonArray>> enrollments = new HashMap<>();

    // people a user follows
    final Map<String, Set<String>> following = new HashMap<>();
    final Map<String, Set<String>> favorites = new HashMap<>(); // item id -> users who keep it as a favourite (jobs, tenders)
    final Map<String, Boolean> recruiters = new HashMap<>(); // user id -> whether the user is a recruiter (WalletHandlers)
    final Map<String, Set<String>> couponParticipants = new HashMap<>(); // coupon id -> users who redeemed it (MarketHandlers)

    // ambulance (AmbulanceHandlers): calls by id, cover plans by plan type id, user id -> cover
    final Map<String, JsonObject> ambulanceCalls = new LinkedHashMap<>();
    final Map<String, JsonObject> ambulancePlans = new LinkedHashMap<>();
    final Map<String, JsonObject> ambulanceCovers = new HashMap<>();

    // user id -> notifications, newest first
    final Map<String, List<JsonObject>> notifications = new HashMap<>();

    // every message, oldest first; and per user the message ids already read
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, Set<String>> readMessages = new HashMap<>();

    // FilesHandlers: shared files a test adds (id -> file JSON), per user favourite and recently
    // opened file ids, video streams and their bytes, support letters, CMS texts by key
    final Map<String, JsonObject> files = new LinkedHashMap<>();
    final Map<String, Set<String>> favoriteFiles = new HashMap<>();
    final Map<String, List<String>> recentFiles = new HashMap<>();
    final Map<String, JsonObject> streams = new HashMap<>();
    final Map<String, java.io.ByteArrayOutputStream> streamBytes = new HashMap<>();
    final List<JsonObject> supportLetters = new ArrayList<>();
    final Map<String, String> contents = new HashMap<>();

    Store() {
        // the reasons a user picks when writing to support or reporting an item (SupportOption)
        configuration.add("contactSupportOptions", options("GENERAL", "General question", "TECHNICAL", "Technical problem",
                "ACCOUNT", "My account", "PAYMENT", "Payments"));
        configuration.add("chatBotsMetadata", new JsonArray());
        configuration.add("abuseOptions", options("SPAM", "Spam", "OFFENSIVE", "Offensive or abusive",
                "FALSE_INFORMATION", "False information", "OTHER", "Something else"));
        locales.add("en");
    }

    /** A list of SupportOption objects {"option", "name"} from option and name pairs. */
    private static JsonArray options(String... optionsAndNames) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < optionsAndNames.length; i += 2) {
            JsonObject option = new JsonObject();
            option.addProperty("option", optionsAndNames[i]);
            option.addProperty("name", optionsAndNames[i + 1]);
            list.add(option);
        }
        return list;
    }

    synchronized String newId() {
        return String.format(Locale.US, "%024x", nextId++);
    }

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return builder.toString();
    }

    String newCode() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    static String now() {
        return DATE_FORMAT.format(Instant.now());
    }

    static Instant parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Instant.parse(text);
        } catch (RuntimeException e) {
            try {
                return java.time.OffsetDateTime.parse(text).toInstant();
            } catch (RuntimeException e2) {
                try {
                    return java.time.OffsetDateTime.parse(text,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXX")).toInstant();
                } catch (RuntimeException e3) {
                    return null;
                }
            }
        }
    }

    // ---- tokens

    String userForAccessToken(String token) {
        if (token == null) {
            return null;
        }
        Long expiry = accessTokenExpiry.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return null;
        }
        String userId = userByAccessToken.get(token);
        return userId != null && users.containsKey(userId) ? userId : null;
    }

    String issueAccessToken(String userId) {
        String token = newToken();
        userByAccessToken.put(token, userId);
        accessTokenExpiry.put(token, System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000L);
        return token;
    }

    String issueRefreshToken(String userId) {
        String token = newToken();
        userByRefreshToken.put(token, userId);
        return token;
    }

    /** Ends a session: the access token in use and the user's refresh tokens given to that device (all when no device). */
    void endSession(String userId, String accessToken, String deviceUuid) {
        userByAccessToken.remove(accessToken);
        accessTokenExpiry.remove(accessToken);
        userByRefreshToken.entrySet().removeIf(entry -> entry.getValue().equals(userId)
                && (deviceUuid == null || deviceUuid.equals(deviceByRefreshToken.get(entry.getKey()))));
        deviceByRefreshToken.keySet().retainAll(userByRefreshToken.keySet());
    }

    // ---- contacts

    static String emailKey(String email) {
        return email == null || email.trim().isEmpty() ? null : email.trim().toLowerCase(Locale.US);
    }

    /** E.164 form of a PhoneNumber JSON object (countryCode, regionCode, nationalNumber). */
    static String phoneKey(JsonElement phoneFormatted) {
        if (phoneFormatted == null || !phoneFormatted.isJsonObject()) {
            return null;
        }
        JsonObject phone = phoneFormatted.getAsJsonObject();
        String country = digits(string(phone, "countryCode"));
        String national = digits(string(phone, "nationalNumber"));
        if (national.isEmpty()) {
            return null;
        }
        return "+" + country + national;
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    // ---- users

    /** The author block items and comments carry: the app's Member fields. */
    JsonObject member(String userId) {
        JsonObject user = users.get(userId);
        JsonObject member = new JsonObject();
        member.addProperty("id", userId);
        if (user != null) {
            member.addProperty("name", displayName(user));
            copy(user, member, "avatar");
            copy(user, member, "jobTitle");
        }
        return member;
    }

    static String displayName(JsonObject user) {
        String name = string(user, "name");
        if (name != null && !name.trim().isEmpty()) {
            return name;
        }
        String first = string(user, "firstName");
        String last = string(user, "lastName");
        String joined = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        return joined;
    }

    // notification kinds, as the app's NotificationTypeMapper numbers them
    static final int COMMUNITY_APPLICANT_FOR_OWNER = 15;
    static final int COMMUNITY_APPLICANT_APPROVED = 17;
    static final int NEW_MESSAGE = 29;
    static final int NEW_EVENT = 31;
    static final int EVENT_ENTITY_SHARED_WITH_USER = 33;
    static final int NEW_POST = 36;
    static final int COMMUNITY_INVITATION = 42;
    static final int COMMUNITY_INVITATION_ACCEPTED = 43;
    static final int COMMUNITY_INVITATION_DECLINED = 44;
    static final int USER_COMMENT = 47;
    static final int EMERGENCY_ALERT_COMMENT = 65;
    static final int ABUSE_REPORTED_FOR_BASE_ENTITY = 71;
    static final int ABUSE_REPORTED_FOR_GROUP = 72;
    static final int ABUSE_REPORTED_FOR_COMMENT = 73;

    /**
     * Adds a notification for the user. entityTypeId is the FeedType number of the entity it is
     * about (null for a community, which has no server type).
     */
    void notify(String userId, int type, String title, String message, String entityId, Integer entityTypeId,
                String entityName) {
        if (userId == null || !users.containsKey(userId)) {
            return;
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("notificationId", newId());
        notification.addProperty("type", type);
        notification.addProperty("title", title);
        notification.addProperty("message", message);
        notification.addProperty("isRead", false);
        notification.addProperty("createdDate", now());
        if (entityId != null) {
            JsonObject details = new JsonObject();
            details.addProperty("id", entityId);
            details.addProperty("name", entityName);
            if (entityTypeId != null) {
                details.addProperty("entityTypeId", entityTypeId);
            }
            details.add("customData", NotificationHandlers.customData(type, entityId, entityTypeId));
            notification.add("entityDetails", details);
        }
        notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, notification);
    }

    Set<String> likes(String itemId) {
        return likesByItem.computeIfAbsent(itemId, k -> new LinkedHashSet<>());
    }

    /** Tells the owner and moderators of a community. */
    void notifyManagers(String communityId, String exceptUserId, int type, String title, String message,
                        String entityId, Integer entityTypeId, String entityName) {
        for (Map.Entry<String, Integer> entry : roles(communityId).entrySet()) {
            if (!entry.getKey().equals(exceptUserId) && (entry.getValue() == 1 || entry.getValue() == 2)) {
                notify(entry.getKey(), type, title, message, entityId, entityTypeId, entityName);
            }
        }
    }

    Map<String, Integer> roles(String communityId) {
        return rolesByCommunity.computeIfAbsent(communityId, k -> new LinkedHashMap<>());
    }

    // ---- JSON helpers

    static String string(JsonObject object, String key) {
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsString();
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }

    static void copy(JsonObject from, JsonObject to, String key) {
        JsonElement element = from.get(key);
        if (element != null && !element.isJsonNull()) {
            to.add(key, element.deepCopy());
        }
    }

    /** {"count": total, "data": [...]}: the shape of CountedCollection, ItemList and ListResponse. */
    static JsonObject page(List<JsonObject> all, int skip, int take) {
        JsonArray data = new JsonArray();
        int from = Math.max(0, skip);
        int to = take <= 0 ? all.size() : Math.min(all.size(), from + take);
        for (int i = from; i < to; i++) {
            data.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", all.size());
        page.add("data", data);
        return page;
    }
}
