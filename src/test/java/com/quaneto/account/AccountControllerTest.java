/*
 * Tests that the signed-in account and its refresh token persist past one AccountController, by
 * building a second controller over the same context. Ending the session is tested to remove the
 * account, the user id, cached entries and the token. A separate test covers a token with no
 * account.
 */
package com.quaneto.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.session.UserSession;
import com.quaneto.storage.InMemoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Session resume: the signed-in account and its refresh token are kept in the AccountManager, so a
 * new controller (a restarted app) finds them; ending the session removes the account and clears
 * the user's session and cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new controller per call stands for a restarted app. Its cache is replaced through the
     * package-visible field, so cached values stay in memory for the test.
     */
    private AccountController controller() {
        AccountController controller = new AccountController(context, "com.sarcs.members", "session");
        controller.cache = new InMemoryCache();
        return controller;
    }

    @Test
    public void signedInAccountAndRefreshTokenOutliveTheController() {
        AccountController first = controller();
        assertFalse(first.hasSession());
        // blockingGet waits for the login Single to finish, so the account exists before the
        // refresh token is saved on the next line.
        assertTrue(first.login("ann@example.org", "pw").blockingGet());
        new RefreshTokenStore(first).saveRefreshToken("refreshToken=r1");

        // The restarted controller shares no fields with the first one. Finding the session,
        // account name and token here shows that they were stored outside the controller.
        AccountController restarted = controller();
        assertTrue(restarted.hasSession());
        assertEquals("ann@example.org", restarted.getAccountName(context));
        assertEquals("refreshToken=r1", new RefreshTokenStore(restarted).getRefreshToken());
        // checkEmail returns true only for the signed-in account's address, as the other address
        // shows.
        assertTrue(restarted.checkEmail("ann@example.org").blockingGet());
        assertFalse(restarted.checkEmail("bob@example.org").blockingGet());
    }

    @Test
    public void endingTheSessionRemovesTheAccountAndClearsTheUser() {
        AccountController controller = controller();
        controller.login("ann@example.org", "pw").blockingGet();
        controller.cache.put("profile", "Ann");
        UserSession.getInstance().setUserId("u1");

        // The test subscribes first, and the main looper is then idled before asserting, so any
        // work the removal posts there has run.
        io.reactivex.observers.TestObserver<Boolean> ended = controller.removeCurrentAccount().test();
        shadowOf(Looper.getMainLooper()).idle();

        ended.assertValue(true);
        assertFalse(controller.hasSession());
        assertNull(UserSession.getInstance().getUserId());
        assertNull(controller.cache.get("profile"));
        assertNull(new RefreshTokenStore(controller).getRefreshToken());
        // A second removal, with no account left, emits false rather than true.
        controller.removeCurrentAccount().test().assertValue(false);
    }

    @Test
    public void withoutAccountTheTokenCannotBeSaved() {
        // With no account stored, setting a token gives false and leaves no refresh token behind.
        assertFalse(controller().setAuthToken("refreshToken=r1").blockingGet());
        assertFalse(new RefreshTokenStore(controller()).hasRefreshToken());
    }
}
