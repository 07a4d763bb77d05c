/*
 * Shows the launch screen, registers the push-messaging token, and after a fixed two-second delay
 * replaces itself with the authentication activity. A notification model carried in the launching
 * intent is forwarded unchanged under the same extra key. The delayed step is posted on a Handler
 * that onDestroy clears. onNewIntent stores the newest intent, and the forwarded extra is read
 * from it.
 */
package com.quaneto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quaneto.app.analytics.FirebaseTokenHelper;
import com.quaneto.authentication.AuthenticationManagerActivity;
import com.quaneto.common.view.BaseActivity;
import com.sarcs.members.R;

public class SplashActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    private Handler handler;

    private void navigateToAuthAfterDelay() {
        handler = new Handler();
        // finish() runs before startActivity, so the splash does not stay on the back stack. The
        // extra is read when the delay fires, so an intent delivered through onNewIntent during
        // the two seconds supplies the value.
        handler.postDelayed(() -> {
            finish();
            startActivity(AuthenticationManagerActivity.createIntent(SplashActivity.this).putExtra(
                    "com.sarcs.members.EXTRA_NOTIFICATION_MODEL",
                    getIntent().getSerializableExtra("com.sarcs.members.EXTRA_NOTIFICATION_MODEL")));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }, 2000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Token registration is started before the navigation delay, using the sender id and a key
        // taken from two string resources.
        FirebaseTokenHelper.registerFcmToken(
                getApplication(),
                getString(R.string.fcm_defaultSenderId),
                getString(R.string.appsflyer_dev_key)
        );
        navigateToAuthAfterDelay();
    }

    @Override
    protected void onDestroy() {
        // handler is null only if onCreate never reached navigateToAuthAfterDelay. Clearing every
        // callback stops a pending navigation from starting the auth screen after this activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Without setIntent, getIntent() would keep returning the original launch intent, and a
        // newer notification model would be lost.
        setIntent(newIntent);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
