// Stand-in for the app's REST server, used by runs and tests on this machine: the sign-in
// endpoints of AuthApi and TokenApi (verification codes, login, register, token refresh, logout).
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

final class AuthHandlers {

    private static final String COOKIE_NAME = "refreshToken";

    private final Store store;

    AuthHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.open("POST", "users/sendVerificationCode", this::sendVerificationCode);
        router.authed("POST", "users/verifyAndUpdateLogin", this::verifyAndUpdateLogin);
        router.open("POST", "users/phoneVerification", this::phoneVerification);
        router.open("POST", "users/verifyEmailVerificationCode", this::verifyEmailCode);
        router.open("POST", "users/verifyPhoneVerificationCode", this::verifyPhoneCode);
        router.open("POST", "users/verifyVerificationCode", this::verifyCode);
        router.open("POST", "users/login", this::login);
        router.open("POST", "users/register", this::register);
        router.open("GET", "users/token", this::token);
        router.authed("GET", "users/logout", this::logout);
        router.authed("GET", "users/external/code", this::externalCode);
    }

    // ---- codes

    /** The contact a VerificationRequest names: its email, else its phone. */
    private static String contactOf(JsonObject request) {
        String email = Store.emailKey(Store.string(request, "email"));
        return email != null ? email : Store.phoneKey(request.get("phoneFormatted"));
    }

    private String accountFor(String contact) {
        if (contact == null) {
            return null;
        }
        return contact.startsWith("+") ? store.userByPhone.get(contact) : store.userByEmail.get(contact);
    }

    private boolean codeMatches(String contact, String code) {
        String sent = contact == null ? null : store.codes.get(contact);
        return sent != null && code != null && sent.equals(code.trim());
    }

    /** POST users/sendVerificationCode: makes a new code for the email or phone; flow REGISTER needs a free contact. */
    private Reply sendVerificationCode(Call call) {
        JsonObject request = call.object();
        String contact = contactOf(request);
        if (contact == null) {
            return Reply.error(400, "An email address or phone number is required");
        }
        if ("REGISTER".equals(Store.string(request, "flow")) && accountFor(contact) != null) {
            return Reply.error(400, "An account with this " + (contact.startsWith("+") ? "phone number" : "email")
                    + " already exists");
        }
        store.codes.put(contact, store.newCode());
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        return Reply.json(reply);
    }

    /** POST users/phoneVerification: sends the phone's pending code again (SMS or voice), or a new one. */
    private Reply phoneVerification(Call call) {
        JsonObject request = call.object();
        String phone = Store.phoneKey(request.get("phoneFormatted"));
        if (phone == null) {
            return Reply.error(400, "A phone number is required");
        }
        // a voice call repeats the code already sent by SMS
        store.codes.putIfAbsent(phone, store.newCode());
        return Reply.noContent();
    }

    private Reply accountState(String contact, String code) {
        if (!codeMatches(contact, code)) {
            return Reply.error(400, "Invalid verification code");
        }
        String userId = accountFor(contact);
        JsonObject state = new JsonObject();
        // no status for an unknown contact: the app (NewUserChecker) reads that as a new user
        if (userId != null) {
            state.addProperty("status", store.statusByUser.get(userId));
        }
        state.addProperty("isExistingUser", userId != null);
        return Reply.json(state);
    }

    /** POST users/verifyVerificationCode: checks the code (without using it up) and tells whether the account exists. */
    private Reply verifyCode(Call call) {
        JsonObject request = call.object();
        return accountState(contactOf(request), Store.string(request, "verificationCode"));
    }

    /** POST users/verifyEmailVerificationCode: the same check for an AuthRequest's email. */
    private Reply verifyEmailCode(Call call) {
        JsonObject request = call.object();
        return accountState(Store.emailKey(Store.string(request, "email")),
                Store.string(request, "phoneVerificationCode"));
    }

    /** POST users/verifyPhoneVerificationCode: the same check for an AuthRequest's phone. */
    private Reply verifyPhoneCode(Call call) {
        JsonObject request = call.object();
        return accountState(Store.phoneKey(request.get("phoneFormatted")),
                Store.string(request, "phoneVerificationCode"));
    }

    /** POST users/verifyAndUpdateLogin: moves the signed-in account to the verified new email or phone. */
    private Reply verifyAndUpdateLogin(Call call) {
        JsonObject request = call.object();
        String contact = contactOf(request);
        if (!codeMatches(contact, Store.string(request, "verificationCode"))) {
            return Reply.error(400, "Invalid verification code");
        }
        String owner = accountFor(contact);
        if (owner != null && !owner.equals(call.userId)) {
            return Reply.error(400, "This contact belongs to another account");
        }
        store.codes.remove(contact);
        JsonObject user = store.users.get(call.userId);
        if (contact.startsWith("+")) {
            store.userByPhone.values().remove(call.userId);
            store.userByPhone.put(contact, call.userId);
            user.addProperty("phone", contact);
            user.add("phoneFormatted", request.get("phoneFormatted").deepCopy());
            markVerified(user, "phone");
        } else {
            store.userByEmail.values().remove(call.userId);
            store.userByEmail.put(contact, call.userId);
            user.addProperty("email", Store.string(request, "email").trim());
            markVerified(user, "email");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        return Reply.json(reply);
    }

    private static void markVerified(JsonObject user, String which) {
        JsonObject login = user.has("login") && user.get("login").isJsonObject()
                ? user.getAsJsonObject("login") : new JsonObject();
        JsonObject verification = new JsonObject();
        verification.addProperty("isVerified", true);
        login.add(which, verification);
        user.add("login", login);
    }

    // ---- login / register

    /** Which contact an AuthRequest signs in with: email for email auth, else phone, else email. */
    private static String signInContact(JsonObject request) {
        String email = Store.emailKey(Store.string(request, "email"));
        String phone = Store.phoneKey(request.get("phoneFormatted"));
        if (Store.bool(request, "isEmailAuth") && email != null) {
            return email;
        }
        return phone != null ? phone : email;
    }

    /** POST users/login: a known account with the code sent to it, or a guest account for a bare device. */
    private Reply login(Call call) {
        JsonObject request = call.object();
        String contact = signInContact(request);
        if (contact == null) {
            return guestLogin(request);
        }
        if (!codeMatches(contact, Store.string(request, "phoneVerificationCode"))) {
            return Reply.error(400, "Invalid verification code");
        }
        String userId = accountFor(contact);
        if (userId == null) {
            return Reply.error(404, "No account is registered with this "
                    + (contact.startsWith("+") ? "phone number" : "email"));
        }
        store.codes.remove(contact);
        markVerified(store.users.get(userId), contact.startsWith("+") ? "phone" : "email");
        return tokens(userId, request);
    }

    private Reply guestLogin(JsonObject request) {
        JsonElement device = request.get("device");
        String uuid = device != null && device.isJsonObject() ? Store.string(device.getAsJsonObject(), "uuid") : null;
        if (uuid == null || uuid.isEmpty()) {
            return Reply.error(400, "A device or contact is required");
        }
        String userId = store.guestByDevice.get(uuid);
        if (userId == null || !store.users.containsKey(userId)) {
            userId = createAccount(null, null, null, null, "ANONYMOUS");
            store.guestByDevice.put(uuid, userId);
        }
        return tokens(userId, request);
    }

    /** POST users/register: creates the account for the verified email or phone, with the request's profile. */
    private Reply register(Call call) {
        JsonObject request = call.object();
        String contact = signInContact(request);
        if (contact == null) {
            return Reply.error(400, "An email address or phone number is required");
        }
        if (!codeMatches(contact, Store.string(request, "phoneVerificationCode"))) {
            return Reply.error(400, "Invalid verification code");
        }
        if (accountFor(contact) != null) {
            return Reply.error(400, "An account with this " + (contact.startsWith("+") ? "phone number" : "email")
                    + " already exists");
        }
        store.codes.remove(contact);
        JsonElement profile = request.get("profile");
        String email = contact.startsWith("+") ? Store.emailKey(Store.string(request, "email")) : contact;
        if (email != null && store.userByEmail.containsKey(email)) {
            email = null;
        }
        String phone = contact.startsWith("+") ? contact : Store.phoneKey(request.get("phoneFormatted"));
        if (phone != null && store.userByPhone.containsKey(phone)) {
            phone = null;
        }
        JsonElement phoneFormatted = phone == null ? null : request.get("phoneFormatted");
        String userId = createAccount(email, phone, phoneFormatted,
                profile != null && profile.isJsonObject() ? profile.getAsJsonObject() : null, "ACTIVE");
        JsonObject user = store.users.get(userId);
        markVerified(user, contact.startsWith("+") ? "phone" : "email");
        Store.copy(request, user, "referrerId");
        Store.copy(request, user, "refereeId");
        Store.copy(request, user, "organizationId");
        return tokens(userId, request);
    }

    String createAccount(String email, String phone, JsonElement phoneFormatted, JsonObject profile, String status) {
        String userId = store.newId();
        JsonObject user = profile == null ? new JsonObject() : profile.deepCopy();
        user.addProperty("id", userId);
        if (email != null) {
            String original = Store.string(user, "email");
            user.addProperty("email", original != null && email.equals(Store.emailKey(original)) ? original.trim() : email);
            store.userByEmail.put(email, userId);
        } else {
            user.remove("email");
        }
        if (phone != null) {
            user.addProperty("phone", phone);
            if (phoneFormatted != null && phoneFormatted.isJsonObject()) {
                user.add("phoneFormatted", phoneFormatted.deepCopy());
            }
            store.userByPhone.put(phone, userId);
        } else {
            user.remove("phone");
            user.remove("phoneFormatted");
        }
        String name = Store.displayName(user);
        if (!name.isEmpty()) {
            user.addProperty("name", name);
        }
        store.users.put(userId, user);
        store.statusByUser.put(userId, status);
        return userId;
    }

    /** 200 with TokenResponse and the refresh token as a cookie; remembers the request's device. */
    private Reply tokens(String userId, JsonObject request) {
        JsonElement device = request.get("device");
        String uuid = null;
        if (device != null && device.isJsonObject()) {
            uuid = Store.string(device.getAsJsonObject(), "uuid");
            if (uuid != null) {
                JsonObject entry = device.getAsJsonObject().deepCopy();
                entry.addProperty("userId", userId);
                store.pushDevices.put(uuid, entry);
            }
        }
        String refresh = store.issueRefreshToken(userId);
        if (uuid != null) {
            store.deviceByRefreshToken.put(refresh, uuid);
        }
        return Reply.json(tokenResponse(userId))
                .withHeader("Set-Cookie", COOKIE_NAME + "=" + refresh + "; Path=/; HttpOnly");
    }

    private JsonObject tokenResponse(String userId) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", store.issueAccessToken(userId));
        body.addProperty("expires_in", Store.ACCESS_TOKEN_SECONDS);
        return body;
    }

    /**
     * GET users/token: a new access token for the refresh token in the cookie header. The app sends
     * back the Set-Cookie value as it got it, so attributes after ';' are skipped.
     */
    private Reply token(Call call) {
        String cookie = call.header("cookie");
        String refresh = null;
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String trimmed = part.trim();
                if (trimmed.startsWith(COOKIE_NAME + "=")) {
                    refresh = trimmed.substring(COOKIE_NAME.length() + 1);
                } else if (refresh == null && !trimmed.contains("=") && !trimmed.isEmpty()) {
                    refresh = trimmed;
                }
            }
        }
        String userId = refresh == null ? null : store.userByRefreshToken.get(refresh);
        if (userId == null || !store.users.containsKey(userId)) {
            return Reply.error(401, "invalid_token");
        }
        return Reply.json(tokenResponse(userId));
    }

    /** GET users/logout?uuid=: ends the session on that device and forgets the device's push registration. */
    private Reply logout(Call call) {
        String uuid = call.query("uuid");
        if (uuid != null) {
            store.pushDevices.remove(uuid);
        }
        store.endSession(call.userId, call.accessToken, uuid);
        return Reply.noContent();
    }

    /** GET users/external/code?clientId=ChatSuite: a one-time code naming the signed-in user to the chat client, as Authorization reads it. */
    private Reply externalCode(Call call) {
        String code = store.newToken();
        store.userByExternalCode.put(code, call.userId);
        JsonObject reply = new JsonObject();
        reply.addProperty("authorizationCode", code);
        return Reply.json(reply);
    }
}
