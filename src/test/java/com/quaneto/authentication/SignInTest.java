/*
 * Runs whole sign-in and sign-up journeys through the real authentication screen against one
 * MembersServer shared by the class. Each journey starts the app with Host.start, skips the
 * introduction, picks a connect button, enters an e-mail or phone number and confirms a dialog. It
 * then types the code the server recorded as sent and waits for the screen that follows.
 * Main-looper idles settle work that was only posted, and Host.await polls wherever a step
 * finishes later. askCodeByEmail holds the shared e-mail path up to the code screen.
 */
package com.quaneto.authentication;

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
import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.account.AccountController;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in of a new user from the first start: onboarding, connect choice, login with e-mail, the
 * code the server sent, the profile form (registration), then the main screen with the account
 * stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class SignInTest {

    /**
     * Every test in the class shares this server, and each test uses a different address or number
     * so that codes and accounts never collide.
     */
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void newUserSignsInWithEmailAndReachesMainScreen() throws Exception {
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        // Runs the posted main-looper work so the connect-choice screen is in place before its
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.choose_connect_btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Host.fragment(auth, "LoginFragment"));
        // The phone field's country comes from the region lookup, off the main thread.
        Host.await(auth, () -> Host.texts(auth).stream().anyMatch(text -> text.contains("(+")));

        ((TabLayout) auth.findViewById(R.id.login_tabs)).getTabAt(1).select();
        ((EditText) auth.findViewById(R.id.login_edt_email)).setText("ann@example.org");
        auth.findViewById(R.id.login_login_btn).performClick();
        // The idle lets the confirmation dialog show before getLatestAlertDialog reads it; its
        // positive button leads on to the code screen.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(auth, () -> Host.fragment(auth, "VerificationCodeFragment") != null);

        ((EditText) auth.findViewById(R.id.et_enter_code)).setText(server.getSentCode("ann@example.org"));
        // No button is pressed after the code is typed: entering the text alone is enough, and the
        // profile form follows because the server has no account for this address.
        Host.await(auth, () -> Host.fragment(auth, "LoginProfileFragment") != null);

        // Checks by identity that the first-name field is the EditText inside its TextInputLayout,
        // so the text set on it is what the layout holds.
        assertTrue(auth.findViewById(R.id.login_profile_first_name_edt) == ((TextInputLayout) auth.findViewById(R.id.login_profile_first_name_tin)).getEditText());
        ((EditText) auth.findViewById(R.id.login_profile_first_name_edt)).setText("Ann");
        ((EditText) auth.findViewById(R.id.login_profile_last_name_edt)).setText("Njeri");
        // The apply item in the options menu submits the profile.
        shadowOf(auth).clickMenuItem(R.id.menu_apply);
        // opened returns the MainScreenActivity that was started, so the test can read its drawer.
        Activity main = HubScreens.opened(auth, MainScreenActivity.class);

        // Once the main screen has started, the auth screen is finishing and an account is stored
        // on the device.
        assertTrue(auth.isFinishing());
        assertNotNull(AccountController.getInstance().getAccount(RuntimeEnvironment.getApplication()));
        // The first main screen's drawer shows the member who signed in.
        Host.await(main, () -> Host.texts(main.findViewById(R.id.ll_drawer)).contains("Ann Njeri"));
    }

    @Test
    public void newUserSignsInWithPhoneAndReachesMainScreen() throws Exception {
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.choose_connect_btn_login).performClick();
        // The phone tab is the first one; its country is the app's default region (South Africa, +27).
        Host.await(auth, () -> Host.texts(auth).contains("South Africa (+27)"));
        ((EditText) auth.findViewById(R.id.etPhoneNumber)).setText("821234567");
        auth.findViewById(R.id.login_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server records the code under the full number: the default region's +27 joined to
        // the typed 821234567 gives +27821234567.
        Host.await(auth, () -> Host.fragment(auth, "VerificationCodeFragment") != null);

        ((EditText) auth.findViewById(R.id.et_enter_code)).setText(server.getSentCode("+27821234567"));
        Host.await(auth, () -> Host.fragment(auth, "LoginProfileFragment") != null);

        ((EditText) auth.findViewById(R.id.login_profile_first_name_edt)).setText("Dan");
        ((EditText) auth.findViewById(R.id.login_profile_last_name_edt)).setText("Mokoena");
        shadowOf(auth).clickMenuItem(R.id.menu_apply);
        // Here the main screen is checked only by the class name that was started, not by its
        // drawer.
        Host.await(auth, () -> Host.started(auth, "com.quaneto.presentation.app.main.view.MainScreenActivity"));
        assertNotNull(AccountController.getInstance().getAccount(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void signUpWithEmailRegistersAndReachesMainScreen() throws Exception {
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-up form already takes first and last name, so after the code no profile form
        // appears and the main screen follows directly.
        auth.findViewById(R.id.choose_connect_btn_signup_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Host.fragment(auth, "LoginSignUpFragment"));

        assertTrue(auth.findViewById(R.id.sign_up_email_edt) == ((TextInputLayout) auth.findViewById(R.id.sign_up_tin_email)).getEditText());
        ((EditText) auth.findViewById(R.id.sign_up_email_edt)).setText("eve@example.org");
        ((EditText) auth.findViewById(R.id.sign_up_first_name_edt)).setText("Eve");
        ((EditText) auth.findViewById(R.id.sign_up_last_name_edt)).setText("Dlamini");
        auth.findViewById(R.id.sign_up_btn).performClick();
        // This confirmation is an AppCompat AlertDialog rather than the platform one on the login
        // path, so it is found through ShadowDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(auth, () -> Host.fragment(auth, "VerificationCodeFragment") != null);

        ((EditText) auth.findViewById(R.id.et_enter_code)).setText(server.getSentCode("eve@example.org"));
        Host.await(auth, () -> Host.started(auth, "com.quaneto.presentation.app.main.view.MainScreenActivity"));
        assertNotNull(AccountController.getInstance().getAccount(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wrongCodeIsRejectedAndTheSentOneStillSignsIn() throws Exception {
        FragmentActivity auth = askCodeByEmail("carol@example.org");

        // The sent code is read first so a wrong one can be chosen: 000000, or 111111 when 000000
        // is the sent code.
        String sent = server.getSentCode("carol@example.org");
        EditText code = auth.findViewById(R.id.et_enter_code);
        code.setText(sent.equals("000000") ? "111111" : "000000");
        // The server refuses it: the field is cleared for another try and the server's reason shown.
        Host.await(auth, () -> code.getText().length() == 0);
        // String.valueOf turns a missing toast into the text null, so the wait keeps polling
        // instead of throwing.
        Host.await(auth, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Invalid verification code"));
        // After the refusal the code screen stays up and no account is stored.
        assertNotNull(Host.fragment(auth, "VerificationCodeFragment"));
        assertNull(AccountController.getInstance().getAccount(RuntimeEnvironment.getApplication()));

        // The sent code still works after a refusal, and because the address is new it leads to
        // the profile form.
        code.setText(sent);
        Host.await(auth, () -> Host.fragment(auth, "LoginProfileFragment") != null);
    }

    @Test
    public void memberSignsInAgainAndTheDrawerShowsThem() throws Exception {
        // The account is registered on the server first, so after the code the app skips the
        // profile form and opens the main screen.
        com.quaneto.host.Accounts.register(server, "fay@example.org", "Fay", "Moyo");
        FragmentActivity auth = askCodeByEmail("fay@example.org");
        ((EditText) auth.findViewById(R.id.et_enter_code)).setText(server.getSentCode("fay@example.org"));
        Activity main = HubScreens.opened(auth, MainScreenActivity.class);
        // The drawer shows the name given at registration.
        Host.await(main, () -> Host.texts(main.findViewById(R.id.ll_drawer)).contains("Fay Moyo"));
    }

    /** From the start: skip the introduction, log in by e-mail and confirm; waits for the code screen. */
    private static FragmentActivity askCodeByEmail(String email) throws Exception {
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.choose_connect_btn_login).performClick();
        // Waits for the phone field's country text, which contains "(+", before switching to the
        // e-mail tab.
        Host.await(auth, () -> Host.texts(auth).stream().anyMatch(text -> text.contains("(+")));
        ((TabLayout) auth.findViewById(R.id.login_tabs)).getTabAt(1).select();
        ((EditText) auth.findViewById(R.id.login_edt_email)).setText(email);
        auth.findViewById(R.id.login_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(auth, () -> Host.fragment(auth, "VerificationCodeFragment") != null);
        return auth;
    }
}
