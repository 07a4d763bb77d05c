/*
 * Tests the guest path: skip the introduction, tap the connect screen's continue-as-guest button,
 * and wait for the main screen to start. Then two account-only actions, writing a post and opening
 * Messages, are checked to show a sign-up dialog instead. Every test begins from continueAsGuest,
 * so each one relies on the session it leaves behind.
 */
package com.quaneto.account.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaneto.common.app.messages.view.ChatContactsActivity;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.feed.FeedFragment;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A new user taps "Continue as guest" on the connect screen and reaches the main screen as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class GuestTest {

    // The host server is started once for the whole class. Its handle is not kept because no test
    // here calls it directly.
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void guestReachesTheMainScreen() throws Exception {
        continueAsGuest();
        // After the main screen starts, the session must be marked as a guest.
        assertTrue(UserSession.getInstance().isGuest());
    }

    /** Writing a post needs an account: the guest is asked to sign up instead. */
    @Test
    public void guestWritingAPostIsAskedToSignUp() throws Exception {
        continueAsGuest();
        // A new main screen is built from its own intent instead of reusing the one the connect
        // screen started, so the test controls its lifecycle.
        FragmentActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The feed is a child fragment that appears after setup, so the test waits for both the
        // fragment and its view.
        Host.await(main, () -> feed(main) != null && feed(main).getView() != null);
        feed(main).getView().findViewById(R.id.button_write_new_post).performClick();
        // The click's result is posted to the main looper. Idling it lets the dialog show before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button's label, sign up, tells this prompt apart from other dialogs.
        assertEquals(main.getString(R.string.sign_up), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** The Messages tab needs an account too: the guest is asked to sign up. */
    @Test
    public void guestOpeningMessagesIsAskedToSignUp() throws Exception {
        continueAsGuest();
        FragmentActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The Messages entry is found in the bottom bar by its label, and the tap must succeed.
        assertTrue(Taps.tap(main.findViewById(R.id.bb_main), main.getString(R.string.messages)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The prompt stands in place of the chat contacts screen, which must not have been
        // started.
        assertFalse(Host.started(main, ChatContactsActivity.class.getName()));
    }

    // Searches one level of child fragments under each top-level fragment. It returns null while
    // no FeedFragment exists yet, which the wait above depends on.
    private static Fragment feed(FragmentActivity main) {
        for (Fragment screen : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (child instanceof FeedFragment) return child;
            }
        }
        return null;
    }

    private static void continueAsGuest() throws Exception {
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        // Idling lets the skip's navigation finish before the later button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView later = auth.findViewById(R.id.choose_connect_btn_later);
        // This checks that the button is the guest option before it is tapped.
        assertEquals(auth.getString(R.string.continue_as_guest), later.getText().toString());
        later.performClick();
        // The wait ends once the connect screen has started MainScreenActivity.
        Host.await(auth, () -> Host.started(auth, MainScreenActivity.class.getName()));
    }
}
