/*
 * Puts CacheInterceptor in front of a local MembersServer through OkHttp and steers its view of
 * connectivity through a PublishSubject. Each test first makes a call while online, then takes
 * away connectivity or the server, and checks whether the same answer comes from the disk cache or
 * the network is tried and fails.
 */
package com.quaneto.i.network;

import static org.junit.Assert.assertEquals;

import com.quaneto.api.network.cache.ResponseCache;
import com.quaneto.network.connectivity.Connectivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;

import io.reactivex.subjects.PublishSubject;
import localserver.MembersServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Offline use: GET answers are kept and served again when the device is offline or the call fails. */
public class CacheInterceptorTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final MembersServer server = new MembersServer();
    /**
     * A test pushes a Connectivity lambda that returns false to report the device as offline;
     * before that, nothing is emitted.
     */
    private final PublishSubject<Connectivity> connectivity = PublishSubject.create();
    private String url;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        url = server.start() + "upgrade/verifyUpgradeRequired";
        server.setVersions("1.0", "2.0");
        CacheInterceptor interceptor = new CacheInterceptor(new ResponseCache(folder.newFolder("cache")), () -> connectivity);
        client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String get(String address) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(address).build()).execute()) {
            // Code and body are joined, so both must match between an online answer and a cached
            // one.
            return response.code() + " " + response.body().string();
        }
    }

    @Test
    public void offlineTheLastAnswerIsServedFromTheCache() throws Exception {
        String online = get(url);
        // The server's answer changes after the first call, so an equal result shows the copy came
        // from the cache.
        server.setVersions("1.0", "3.0");
        connectivity.onNext(() -> false);
        assertEquals(online, get(url));
    }

    @Test
    public void failingCallFallsBackToTheCache() throws Exception {
        String online = get(url);
        server.stop();
        assertEquals(online, get(url));
    }

    @Test(expected = IOException.class)
    public void withoutCachedCopyTheNetworkIsStillTried() throws Exception {
        get(url);
        server.stop();
        // The added query gives an address that was never fetched, so there is no copy, the
        // network is tried and the stopped server makes the call throw.
        connectivity.onNext(() -> false);
        get(url + "?other=1");
    }

    @Test
    public void onlyGetAnswersAreCached() throws Exception {
        String login = server.getBaseUrl() + "users/login";
        try (Response post = client.newCall(new Request.Builder().url(login)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"device\":{\"uuid\":\"d1\"}}"))
                .build()).execute()) {
            // The POST is answered by the server, but its answer must not be stored and served for
            // a later GET to the same address.
            assertEquals(200, post.code());
        }
        server.stop();
        connectivity.onNext(() -> false);
        try {
            get(login);
            throw new AssertionError("a POST answer was served for a GET");
        } catch (IOException expected) {
            // nothing was cached, so the network was tried
        }
    }
}
