package com.quaneto.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.account.AccountController;
import com.quaneto.host.Host;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Sign-in of a new user from the first start: onboarding, connect choice, login with e-mail, the
 * code the server sent, the profile form, then the main screen with the account stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void newUserSignsInWithEmailAndReachesMainScreen() throws Exception {
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        idle();
        auth.findViewById(R.id.choose_connect_btn_login).performClick();
        idle();

        assertNotNull(shown(auth, "LoginFragment"));
        // The phone field's country comes from the region lookup, off the main thread.
        await(() -> Host.texts(auth).stream().anyMatch(text -> text.contains("(+")));
        TabLayout tabs = auth.findViewById(R.id.login_tabs);
        tabs.getTabAt(1).select();
        ((EditText) auth.findViewById(R.id.login_edt_email)).setText("ann@example.org");
        auth.findViewById(R.id.login_login_btn).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown(auth, "VerificationCodeFragment") != null);

        ((EditText) auth.findViewById(R.id.et_enter_code)).setText(server.getSentCode("ann@example.org"));
        await(() -> shown(auth, "LoginProfileFragment") != null);

        ((EditText) auth.findViewById(R.id.login_profile_first_name_edt)).setText("Ann");
        ((EditText) auth.findViewById(R.id.login_profile_last_name_edt)).setText("Njeri");
        shadowOf(auth).clickMenuItem(R.id.menu_apply);
        await(() -> shadowOf(auth).peekNextStartedActivity() != null);

        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals("com.quaneto.presentation.app.main.view.MainScreenActivity", next.getComponent().getClassName());
        assertNotNull(AccountController.getInstance().getAccount(RuntimeEnvironment.getApplication()));
    }

    private static Fragment shown(FragmentActivity activity, String simpleName) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(simpleName) && fragment.isResumed()) return fragment;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's OkHttp/Rx io threads answer). */
    private static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
