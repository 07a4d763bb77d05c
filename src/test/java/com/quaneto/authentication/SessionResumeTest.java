package com.quaneto.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.sarcs.members.R;

import localserver.MembersServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An existing user signs in on this device; the next start of the app goes from the splash
 * through the stored account's sync straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class SessionResumeTest {

    private static final String EMAIL = "bob@example.org";

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The account exists already: registered from another device.
        post("users/sendVerificationCode", "{\"email\":\"" + EMAIL + "\",\"flow\":\"REGISTER\"}");
        post("users/register", "{\"email\":\"" + EMAIL + "\",\"isEmailAuth\":true,\"phoneVerificationCode\":\""
                + server.getSentCode(EMAIL) + "\",\"profile\":{\"firstName\":\"Bob\",\"lastName\":\"Otieno\"}}");
    }

    @Test
    public void secondStartWithStoredAccountOpensMainScreen() throws Exception {
        signIn();

        // The second start: the splash hands over to the authentication screen, which syncs the
        // stored account with the server and opens the main screen without any sign-in step.
        secondStartOpensMainScreen();
    }

    @Test
    public void accessTokenThatRanOutIsRefreshedOnTheNextStart() throws Exception {
        signIn();
        server.expireAccessTokens();

        // The account sync is refused (401) with the stored access token: the refresh token gets a
        // new one and the sync is retried.
        secondStartOpensMainScreen();
    }

    /** The existing user signs in with e-mail and the code sent; the app opens the main screen. */
    private static void signIn() throws Exception {
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.choose_connect_btn_login).performClick();
        Host.await(auth, () -> Host.texts(auth).stream().anyMatch(text -> text.contains("(+")));
        ((TabLayout) auth.findViewById(R.id.login_tabs)).getTabAt(1).select();
        ((EditText) auth.findViewById(R.id.login_edt_email)).setText(EMAIL);
        auth.findViewById(R.id.login_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(auth, () -> Host.fragment(auth, "VerificationCodeFragment") != null);
        ((EditText) auth.findViewById(R.id.et_enter_code)).setText(server.getSentCode(EMAIL));
        Host.await(auth, () -> Host.started(auth, "com.quaneto.presentation.app.main.view.MainScreenActivity"));
    }

    private static void secondStartOpensMainScreen() throws Exception {
        Activity shown = Host.start("com.quaneto.authentication.AuthenticationManagerActivity");
        assertEquals("com.quaneto.authentication.AuthenticationManagerActivity", shown.getClass().getName());
        assertNull(Host.fragment((FragmentActivity) shown, "OnboardingFragment"));
        Host.await(shown, () -> Host.started(shown, "com.quaneto.presentation.app.main.view.MainScreenActivity"));
        assertTrue(shown.isFinishing());
    }

    private static void post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertNotNull(path + " answers " + response.code(), response.isSuccessful() ? response : null);
        }
    }
}
