package com.quaneto.presentation.app.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.di.provider.AppComponent2;

import localserver.MembersServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test setup for the signed-in screens: the stand-in server over HTTPS (the authenticated client is
 * TLS-only and pins the base URL's host), an account made on it, and the account stored the way the
 * sign-in flow stores it (RegistrationTask: AuthApi.checkTokenExpiry / isTokenValid, then
 * AccountStore.verify with the profile id).
 */
public final class SignedIn {

    static MembersServer server;

    private SignedIn() {
    }

    /** The test application: PositionInApplication with the stand-in server's certificate pin. */
    public static class TestApp extends PositionInApplication {
        @Override
        public String[] getCertificatePins() {
            return new String[]{System.getProperty("test.certificatePin")};
        }
    }

    /**
     * Starts the server through Host.serve() (one server per JVM, settings set by Host) and hands
     * its certificate pin to TestApp; call from @BeforeClass.
     */
    public static synchronized MembersServer serve() throws IOException {
        server = com.quaneto.host.Host.serve();
        System.setProperty("test.certificatePin", server.certificatePin());
        return server;
    }

    /** An account registered on the server with a verified email; returns {userId, access token, cookie}. */
    public static String[] register(String email, String firstName, String lastName) throws IOException {
        JsonObject send = new JsonObject();
        send.addProperty("email", email);
        send.addProperty("flow", "REGISTER");
        call("POST", "users/sendVerificationCode", null, send.toString(), null);
        JsonObject register = new JsonObject();
        register.addProperty("email", email);
        register.addProperty("phoneVerificationCode", server.getSentCode(email));
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", firstName);
        profile.addProperty("lastName", lastName);
        register.add("profile", profile);
        String[] cookie = new String[1];
        JsonObject tokens = JsonParser.parseString(
                call("POST", "users/register", null, register.toString(), cookie)).getAsJsonObject();
        String token = tokens.get("access_token").getAsString();
        String userId = JsonParser.parseString(call("GET", "me", token, null, null))
                .getAsJsonObject().get("id").getAsString();
        return new String[]{userId, token, cookie[0]};
    }

    /** Stores the account in the running app as the sign-in flow does. */
    public static void store(PositionInApplication app, String[] account) {
        AppComponent2 component = (AppComponent2) app.getAppComponent();
        component.authApi().checkTokenExpiry(account[1], 3600).blockingGet();
        component.authApi().isTokenValid(account[2]).blockingGet();
        component.accountStore().verify(account[0]).blockingGet();
    }

    /**
     * Runs the main looper until the condition holds, giving the app's OkHttp/Rx io threads up to
     * ten seconds; returns whether it held.
     */
    public static boolean await(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.yield();
        }
        return false;
    }

    /** The texts of the TextViews under a view that are not gone (a closed drawer's included). */
    public static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(android.view.View view, java.util.List<String> texts) {
        if (view.getVisibility() == android.view.View.GONE) return;
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** A request to the server as the given account, outside the app. */
    public static String call(String method, String path, String token, String body, String[] cookie)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        if (connection instanceof javax.net.ssl.HttpsURLConnection) {
            ((javax.net.ssl.HttpsURLConnection) connection).setSSLSocketFactory(server.sslSocketFactory());
        }
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        if (cookie != null) cookie[0] = connection.getHeaderField("Set-Cookie");
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (code >= 400) throw new IOException(method + " " + path + ": " + code + " " + text);
        return text;
    }
}
