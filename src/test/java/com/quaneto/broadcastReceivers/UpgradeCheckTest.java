/*
 * Checks the app's upgrade prompt in Robolectric against a local server that reports version
 * numbers. The first test starts MainScreenActivity and watches, through upgradeAlert, for an
 * Intent that starts UpgradeAlertDialogActivity. It presses the negative button and then uses
 * backgroundAndForeground to trigger further checks, first without and then with the stored check
 * time rewound. upgradeAlert advances the main looper in 50 ms steps until a real-time deadline
 * and drains the queue of started activities. The second test builds the dialog activity directly
 * for FORCE and checks which buttons are visible.
 */
package com.quaneto.broadcastReceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quaneto.enums.UpdatePolicy;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.UpgradeAlertDialogActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.VersionUtils;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The version check that runs when the app comes to the foreground: a newer recommended version
 * opens the upgrade dialog; "Later" snoozes that version for three weeks, after which the dialog
 * comes again. A version below the minimum (FORCE) offers no "Later".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class UpgradeCheckTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void laterSnoozesTheRecommendedVersionForThreeWeeks() throws Exception {
        // With these two versions from the server the app is expected to send a RECOMMENDED alert,
        // as asserted below.
        server.setVersions("0.1", "2.0");
        Accounts.signIn(Accounts.register(server, "kevin.u@example.org", "Kevin", "Odhiambo"));
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup();

        // Allows up to 20 seconds of real time for the alert to be started after startup.
        Intent alert = upgradeAlert(20);
        assertNotNull(alert);
        assertEquals(UpdatePolicy.RECOMMENDED, alert.getSerializableExtra("com.sarcs.members.UPGRADE_TYPE"));
        // Robolectric only records started activities, so the dialog activity is built from the
        // captured Intent.
        UpgradeAlertDialogActivity dialogActivity = Robolectric.buildActivity(UpgradeAlertDialogActivity.class, alert).setup().get();
        dialog(dialogActivity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing shows that the negative button closed the dialog activity.
        assertTrue(dialogActivity.isFinishing());

        // Back in the foreground within the three weeks: no dialog.
        backgroundAndForeground(main);
        // A shorter 4-second window is enough to show that no alert Intent is started.
        assertNull(upgradeAlert(4));

        // The three weeks have passed: the same version is offered again.
        VersionUtils.setLastCheckTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 1);
        backgroundAndForeground(main);
        assertNotNull(upgradeAlert(20));
    }

    @Test
    public void aForcedUpgradeOffersNoLater() {
        UpgradeAlertDialogActivity dialogActivity = Robolectric.buildActivity(UpgradeAlertDialogActivity.class,
                IntentFactory.upgradeAlertIntent(RuntimeEnvironment.getApplication(), UpdatePolicy.FORCE, "5.0")).setup().get();
        AlertDialog dialog = dialog(dialogActivity);
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Accepts a negative button that is either absent or not visible.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE) == null
                || dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
    }

    private static AlertDialog dialog(UpgradeAlertDialogActivity activity) {
        // Idling first lets the fragment with tag "upgrade" be committed and its dialog created
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upgrade")).getDialog();
    }

    private static void backgroundAndForeground(ActivityController<MainScreenActivity> main) {
        // Stops the activity, advances the looper by 3 seconds, then restarts it, so the app goes
        // through a full background and foreground cycle.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.start().resume();
    }

    /** The upgrade dialog the app opened within the given seconds (the main looper running), or null. */
    private static Intent upgradeAlert(int seconds) {
        // The deadline uses System.nanoTime, so it bounds real time, while each idleFor advances
        // only the looper's clock by 50 ms.
        long end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Drains every recorded start; Intents for other activities are discarded, so later
            // calls only see newer starts.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(UpgradeAlertDialogActivity.class.getName())) {
                    return next;
                }
            }
        }
        return null;
    }
}
