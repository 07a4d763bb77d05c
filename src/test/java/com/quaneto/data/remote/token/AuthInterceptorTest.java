/*
 * Tests AuthInterceptor against a live local members server. The refresh token is a cookie from a
 * guest login, and access tokens sit in a map-backed store. Each test starts a fresh server, logs
 * in once for the cookie, and wires an OkHttpClient with the interceptor. A stubbed SessionApi
 * exposes the cookie as the refresh token. The tests cover fetching a token when none is held,
 * retrying after a rejected token, the expiry rule, and the failure raised when no refresh token
 * exists.
 */
package com.quaneto.data.remote.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaneto.account.repository.SessionApi;
import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.data.remote.token.store.TokenExpiredException;
import com.quaneto.i.network.HeaderInterceptor;
import com.quaneto.session.UserSession;
import com.quaneto.storage.KeyValueStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import localserver.MembersServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Session resume: with only the refresh token kept from an earlier sign-in, the app's own token
 * client and interceptor fetch a fresh access token from the server and authorize requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInterceptorTest {

    /**
     * A new server for each test instance; it is started in setUp and stopped in tearDown.
     */
    private final MembersServer server = new MembersServer();
    /**
     * Backs the key-value store, so saved access tokens live only for this test.
     */
    private final Map<String, String> kept = new HashMap<>();
    private String baseUrl;
    /**
     * Holds the name=value part of the login cookie; null stands for no session.
     */
    private String refreshCookie;
    private AccessTokenStore accessTokens;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        baseUrl = server.start();
        // An earlier sign-in (a guest login of this device) left a refresh token cookie.
        try (Response login = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "users/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"device\":{\"uuid\":\"d1\"}}"))
                .build()).execute()) {
            // Keeping the text before the first ';' drops cookie attributes such as Path.
            refreshCookie = login.header("Set-Cookie").split(";")[0];
        }
        KeyValueStore store = new KeyValueStore() {
            @Override public void put(String key, String value) { kept.put(key, value); }
            @Override public String get(String key) { return kept.get(key); }
        };
        // The token client's last argument is a pass-through interceptor that forwards each
        // request unchanged.
        SessionApiClient tokenClient = new SessionApiClient(new HeaderInterceptor(), baseUrl,
                chain -> chain.proceed(chain.request()));
        accessTokens = new AccessTokenStore(tokenClient, store);
        RefreshTokenStore refreshTokens = new RefreshTokenStore(new SessionApi() {
            @Override public Single<Boolean> setAuthToken(String token) { return Single.just(true); }
            // The field is read at call time, so a test can clear refreshCookie after setup.
            @Override public boolean hasSession() { return refreshCookie != null; }
            @Override public String getToken() { return refreshCookie; }
            @Override public Single<Boolean> login(String login, String password) { return Single.just(true); }
            @Override public Single<Boolean> checkEmail(String email) { return Single.just(true); }
            @Override public Single<Boolean> removeCurrentAccount() { return Single.just(true); }
        });
        // The client under test has the auth interceptor as its only added interceptor.
        client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(accessTokens, refreshTokens)).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns only the status code; try-with-resources closes the response.
     */
    private int getCommunities() throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(baseUrl + "communities").build()).execute()) {
            return response.code();
        }
    }

    @Test
    public void withoutAccessTokenOneIsFetchedBeforeTheRequest() throws Exception {
        // The store starts empty, so the interceptor must fetch a token before the first request.
        assertFalse(accessTokens.isValid());
        assertEquals(200, getCommunities());
        assertTrue(accessTokens.isValid());
    }

    @Test
    public void rejectedTokenIsRefreshedAndTheRequestRetriedOnce() throws Exception {
        // With 3600 s of lifetime left the token counts as valid and is sent. The server rejects
        // it, so the interceptor refreshes and retries.
        accessTokens.save("revoked", 3600);
        assertEquals(200, getCommunities());
        assertNotEquals("revoked", accessTokens.getAccessToken());
        // The UserSession singleton also receives the refreshed token.
        assertEquals("web URLs carry the refreshed token", accessTokens.getAccessToken(), UserSession.getInstance().getToken());
    }

    @Test
    public void tokenWithNoLifetimeLeftCountsAsExpired() {
        // A lifetime of 0 counts as expired, while 60 seconds counts as valid.
        accessTokens.save("t", 0);
        assertFalse(accessTokens.isValid());
        accessTokens.save("t", 60);
        assertTrue(accessTokens.isValid());
    }

    @Test(expected = TokenExpiredException.class)
    public void withoutRefreshTokenTheRequestFailsBeforeTheNetwork() throws Exception {
        // With no refresh token, the interceptor throws TokenExpiredException out of the call, as
        // the annotation expects.
        refreshCookie = null;
        getCommunities();
    }
}
