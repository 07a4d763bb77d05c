package com.quaneto.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.account.repository.SessionApi;
import com.quaneto.app.BaseApplication;
import com.quaneto.session.UserSession;

import localserver.MembersServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * People of the tests on the stand-in server: registered with the server's own verification flow,
 * acting through its REST API (what another person's device sends), and the one signed in to the
 * app stored as the sign-in flow stores it (the account with its refresh token, the session's
 * user id).
 */
public final class Accounts {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** One registered person: id, access token and refresh cookie. */
    public static final class Person {
        public final String id;
        public final String email;
        final String accessToken;
        final String cookie;

        Person(String id, String email, String accessToken, String cookie) {
            this.id = id;
            this.email = email;
            this.accessToken = accessToken;
            this.cookie = cookie;
        }
    }

    private Accounts() {
    }

    private static OkHttpClient client(MembersServer server) {
        return new OkHttpClient.Builder()
                .sslSocketFactory(server.sslSocketFactory(), server.trustManager())
                .build();
    }

    /** Registers a person by e-mail with the code the server sent. */
    public static Person register(MembersServer server, String email, String first, String last) throws IOException {
        call(server, null, "POST", "users/sendVerificationCode",
                "{\"email\":\"" + email + "\",\"flow\":\"REGISTER\"}");
        String code = server.getSentCode(email);
        try (Response response = client(server).newCall(new Request.Builder()
                .url(server.getBaseUrl() + "users/register")
                .post(RequestBody.create(JSON, "{\"email\":\"" + email + "\",\"isEmailAuth\":true,\"phoneVerificationCode\":\""
                        + code + "\",\"profile\":{\"firstName\":\"" + first + "\",\"lastName\":\"" + last + "\"}}"))
                .build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("register: " + response.code() + " " + response.body().string());
            String cookie = response.header("Set-Cookie");
            String access = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
            Person person = new Person(null, email, access, cookie);
            String id = JsonParser.parseString(call(server, person, "GET", "me", null)).getAsJsonObject().get("id").getAsString();
            return new Person(id, email, access, cookie);
        }
    }

    /** A new session for a registered person (the e-mail code login), as signing in again after a sign-out gives. */
    public static Person logIn(MembersServer server, Person person) throws IOException {
        call(server, null, "POST", "users/sendVerificationCode", "{\"email\":\"" + person.email + "\",\"flow\":\"LOGIN\"}");
        try (Response response = client(server).newCall(new Request.Builder().url(server.getBaseUrl() + "users/login")
                .post(RequestBody.create(JSON, "{\"email\":\"" + person.email + "\",\"isEmailAuth\":true,\"phoneVerificationCode\":\""
                        + server.getSentCode(person.email) + "\"}")).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("login: " + response.code() + " " + response.body().string());
            return new Person(person.id, person.email, JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .get("access_token").getAsString(), response.header("Set-Cookie"));
        }
    }

    /** A guest: the device login, as the connect screen's "later" choice makes it. */
    public static Person guest(MembersServer server, String deviceUuid) throws IOException {
        try (Response response = client(server).newCall(new Request.Builder()
                .url(server.getBaseUrl() + "users/login")
                .post(RequestBody.create(JSON, "{\"device\":{\"uuid\":\"" + deviceUuid + "\"}}"))
                .build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("login: " + response.code());
            String cookie = response.header("Set-Cookie");
            String access = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
            String id = JsonParser.parseString(call(server, new Person(null, deviceUuid, access, cookie), "GET", "me", null))
                    .getAsJsonObject().get("id").getAsString();
            return new Person(id, deviceUuid, access, cookie);
        }
    }

    /**
     * Registers a person by phone (country code and national number) with the code the server
     * texted; the person has no e-mail, and the app's stored account is named by the E.164 number.
     */
    public static Person registerByPhone(MembersServer server, String countryCode, String nationalNumber, String first, String last) throws IOException {
        String phone = "{\"countryCode\":\"" + countryCode + "\",\"nationalNumber\":\"" + nationalNumber + "\"}";
        String e164 = "+" + countryCode + nationalNumber;
        call(server, null, "POST", "users/sendVerificationCode", "{\"phoneFormatted\":" + phone + ",\"flow\":\"REGISTER\"}");
        try (Response response = client(server).newCall(new Request.Builder()
                .url(server.getBaseUrl() + "users/register")
                .post(RequestBody.create(JSON, "{\"phoneFormatted\":" + phone + ",\"phoneVerificationCode\":\""
                        + server.getSentCode(e164) + "\",\"profile\":{\"firstName\":\"" + first + "\",\"lastName\":\"" + last + "\"}}"))
                .build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("register: " + response.code() + " " + response.body().string());
            String cookie = response.header("Set-Cookie");
            String access = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
            String id = JsonParser.parseString(call(server, new Person(null, e164, access, cookie), "GET", "me", null))
                    .getAsJsonObject().get("id").getAsString();
            return new Person(id, e164, access, cookie);
        }
    }

    /** A REST call made as the person (null: unauthenticated); answers the body. */
    public static String call(MembersServer server, Person as, String method, String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + path)
                .method(method, json == null ? null : RequestBody.create(JSON, json));
        if (as != null) request.header("Authorization", "Bearer " + as.accessToken);
        try (Response response = client(server).newCall(request.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) throw new IOException(method + " " + path + ": " + response.code() + " " + body);
            return body;
        }
    }

    /** The person's unread notifications as the server counts them. */
    public static int unreadNotifications(MembersServer server, Person person) {
        try {
            return JsonParser.parseString(call(server, person, "GET", "notifications/count", null)).getAsJsonObject()
                    .get("unreadTotal").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a direct message from one person to another through the server. */
    public static JsonObject message(MembersServer server, Person from, Person to, String text) throws IOException {
        return JsonParser.parseString(call(server, from, "POST", "messages", "{\"text\":\"" + text
                + "\",\"participants\":[{\"id\":\"" + to.id + "\"},{\"id\":\"" + from.id + "\"}]}")).getAsJsonObject();
    }

    /**
     * Stores the person as the app's signed-in account the way the sign-in flow does: the account
     * (SessionApi.login), its refresh token (RefreshTokenStore.saveRefreshToken writes it
     * through SessionApi.setAuthToken) and the session's user id (UserStateSaver).
     */
    public static void signIn(Person person) {
        Host.installed();
        SessionApi accounts = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().sessionApi();
        accounts.login(person.email, null).blockingGet();
        accounts.setAuthToken(person.cookie).blockingGet();
        UserSession.getInstance().setUserId(person.id);
    }

    /** The probe NetworkUtils asks before counting unread notifications: an open path of the server. */
    public static void probeServer(MembersServer server) {
        System.setProperty("com.sarcs.members.probeUrl", server.getBaseUrl() + "upgrade/verifyUpgradeRequired");
    }

    /** Runs the main looper until the condition holds (the app's OkHttp/Rx io threads answer). */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
