/*
 * Starts the app under Robolectric and checks that a first start ends on the authentication screen
 * with its onboarding fragment attached.
 */
package com.quaneto.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: Application, SplashActivity, then the first-run screen of the authentication. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void serve() throws Exception {
        // JUnit runs this once before any test in the class, so what Host.serve sets up is in
        // place before Host.start is called.
        Host.serve();
    }

    @Test
    public void firstStartReachesOnboarding() throws Exception {
        Activity shown = Host.start();
        assertEquals("com.quaneto.authentication.AuthenticationManagerActivity", shown.getClass().getName());
        Fragment onboarding = null;
        // The fragment is matched by simple class name, not by type; if several match, the last
        // one wins, and a null result fails the assertion below.
        for (Fragment fragment : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("OnboardingFragment")) onboarding = fragment;
        }
        assertNotNull("onboarding is shown on the first start", onboarding);
    }
}
