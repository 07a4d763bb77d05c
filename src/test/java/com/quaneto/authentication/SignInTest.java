package com.quaneto.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Sign-in of a new user from the first start: onboarding, connect choice, login with e-mail, the
 * code the server sent, the profile form, then the main screen with the account stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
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
        await(auth, () -> Host.texts(auth).stream().anyMatch(text -> text.contains("(+")));
        TabLayout tabs = auth.findViewById(R.id.login_tabs);
        tabs.getTabAt(1).select();
        ((EditText) auth.findViewById(R.id.login_edt_email)).setText("ann@example.org");
        auth.findViewById(R.id.login_login_btn).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(auth, () -> shown(auth, "VerificationCodeFragment") != null);

        ((EditText) auth.findViewById(R.id.et_enter_code)).setText(server.getSentCode("ann@example.org"));
        await(auth, () -> shown(auth, "LoginProfileFragment") != null);

        ((EditText) auth.findViewById(R.id.login_profile_first_name_edt)).setText("Ann");
        ((EditText) auth.findViewById(R.id.login_profile_last_name_edt)).setText("Njeri");
        shadowOf(auth).clickMenuItem(R.id.menu_apply);
        await(auth, () -> started(auth, "com.quaneto.presentation.app.main.view.MainScreenActivity"));

        assertTrue(auth.isFinishing());
        assertNotNull(AccountController.getInstance().getAccount(RuntimeEnvironment.getApplication()));
    }

    private static Fragment shown(FragmentActivity activity, String simpleName) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(simpleName) && fragment.isResumed()) return fragment;
        }
        return null;
    }

    /** Whether the activity has started the named screen (other starts, such as the permission request, are passed over). */
    private static boolean started(Activity activity, String className) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) return true;
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's OkHttp/Rx io threads answer). */
    private static void await(Activity activity, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out; the screen shows " + Host.texts(activity));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
