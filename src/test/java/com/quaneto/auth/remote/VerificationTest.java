/*
 * Checks the verification calls of the AuthApi that ApiServiceProvider builds without
 * authentication, against a local MembersServer. Each test gets a fresh server and cache folder:
 * setUp starts the server, builds the client around it and takes the no-auth service, and tearDown
 * stops the server. Two tests make real round trips, reading the code the server recorded as sent.
 * The third only maps AccountState values parsed from JSON written in the test, so it makes no
 * request.
 */
package com.quaneto.auth.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.quaneto.api.network.cache.ResponseCache;
import com.quaneto.data.remote.token.AuthInterceptor;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.i.network.CacheInterceptorFactory;
import com.quaneto.i.network.HeaderInterceptor;
import com.quaneto.k.z.auth.UserState;
import com.quaneto.network.connectivity.ConnectivityFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import localserver.MembersServer;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.HttpException;

/**
 * Registration and sign-in verification: the app's unauthenticated AuthApi asks the server for a
 * code, sends it back, and UserStatusMapper tells a new user from an existing one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificationTest {

    /**
     * Each test gets its own folder, deleted afterwards, so the response cache never carries
     * answers from one test into the next.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance per test, so each test has its own server, started in setUp and
     * stopped in tearDown, and sees no codes sent in another test.
     */
    private final MembersServer server = new MembersServer();
    private AuthApi api;

    @Before
    public void setUp() throws Exception {
        // Captured by the cache supplier lambda below, so it has to be final or effectively final.
        final ResponseCache cache = new ResponseCache(folder.newFolder("cache"));
        // The client gets an AuthInterceptor with null collaborators, a logging interceptor that
        // drops every message, a cache interceptor whose connectivity source emits a single
        // current state, and an interceptor that passes each request on unchanged.
        ApiServiceProvider provider = new ApiServiceProvider(server.start(), new HeaderInterceptor(),
                new AuthInterceptor(null, null), new HttpLoggingInterceptor(message -> { }), new String[0],
                CacheInterceptorFactory.newInstance(() -> cache, () -> () -> Observable.just(ConnectivityFactory.create())),
                chain -> chain.proceed(chain.request()), Optional.empty(), Optional.empty());
        api = provider.getNoAuthService(AuthApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void codeSentToAnUnknownEmailVerifiesAsNewUser() {
        // blockingGet waits for the reactive result, so a failed request throws here and fails the
        // test.
        assertNotNull(api.sendVerificationCode(VerificationRequest.forEmailFlow("ann@example.org", AuthFlow.REGISTER))
                .blockingGet());
        // The code is taken from what the server recorded for this address, which is the value a
        // user would type.
        String code = server.getSentCode("ann@example.org");

        AccountState state = api.verifyCode(VerificationRequest.forEmailCode("ann@example.org", code)).blockingGet();

        // A verified address that has no account maps to NEW_USER.
        assertEquals(UserState.RegistrationState.NEW_USER, new UserStatusMapper().toDomain(state).getState());
    }

    @Test
    public void wrongCodeIsRefused() {
        api.sendVerificationCode(VerificationRequest.forEmailFlow("bob@example.org", AuthFlow.LOGIN)).blockingGet();
        try {
            // This call must throw; if it returns, the next line fails the test.
            api.verifyCode(VerificationRequest.forEmailCode("bob@example.org", "not-the-code")).blockingGet();
            throw new AssertionError("a wrong code was accepted");
        } catch (HttpException e) {
            // The server answers a wrong code with 400, which Retrofit reports as an
            // HttpException.
            assertEquals(400, e.code());
        }
    }

    @Test
    public void onlyAnExistingAccountJustCreatedCountsAsNewToo() {
        // With isExistingUser true, status CREATED still counts as new to NewUserChecker, while
        // ACTIVE maps to EXISTING_USER.
        AccountState created = new Gson().fromJson("{\"status\":\"CREATED\",\"isExistingUser\":true}", AccountState.class);
        AccountState active = new Gson().fromJson("{\"status\":\"ACTIVE\",\"isExistingUser\":true}", AccountState.class);
        assertTrue(NewUserChecker.isNewUser(created));
        assertEquals(UserState.RegistrationState.EXISTING_USER, new UserStatusMapper().toDomain(active).getState());
    }
}
