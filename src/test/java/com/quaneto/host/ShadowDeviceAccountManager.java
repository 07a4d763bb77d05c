package com.quaneto.host;

import android.accounts.AccountManager;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The device's account store, as a test sees it. On a device every AccountManager, whichever
 * Context it comes from, talks to the one system account service; Robolectric keeps the accounts
 * in each AccountManager instance, and each Activity gets its own instance. So an account the app
 * stores through the application context (AccountController) would be missing when a screen looks
 * it up through its own context (AuthenticationManagerActivity on the next start). This shadow
 * hands every caller of AccountManager.get the application's instance. Use it with
 * {@code @Config(shadows = ShadowDeviceAccountManager.class)}.
 */
@Implements(AccountManager.class)
public class ShadowDeviceAccountManager extends ShadowAccountManager {

    @Implementation
    protected static AccountManager get(Context context) {
        return (AccountManager) context.getApplicationContext().getSystemService(Context.ACCOUNT_SERVICE);
    }
}
