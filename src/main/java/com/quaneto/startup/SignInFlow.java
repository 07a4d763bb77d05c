package com.quaneto.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaneto.account.AccountController;
import com.quaneto.app.BaseApplication;
import com.quaneto.authentication.AuthenticationManagerActivity;
import com.quaneto.helpers.DeviceUtils;
import com.quaneto.k.z.auth.AuthApi;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the user back to the authentication screens (onboarding, connect choice, login or
 * register) on a fresh task, so Back does not return to the screens behind it.
 */
public class SignInFlow {
    private final Context context;

    /**
     * True when the current session is to be dropped before signing in again.
     */
    private final boolean clearSession;

    private SignInFlow(Context context, boolean clearSession) {
        this.context = context;
        this.clearSession = clearSession;
    }

    public static SignInFlow getInstance(Context context, boolean clearSession) {
        return new SignInFlow(context, clearSession);
    }

    public void start() {
        if (clearSession) {
            // Signing out: the server ends this device's session, then the stored account is
            // removed (which clears the session) before the sign-in screens open.
            AuthApi authApi = ((BaseApplication) context.getApplicationContext()).getAppComponent().authApi();
            Completable.defer(() -> authApi.deleteSession(DeviceUtils.getAdvertisingId(context)))
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> AccountController.getInstance().removeAccount(context, this::open));
        } else {
            open();
        }
    }

    private void open() {
        Intent intent = AuthenticationManagerActivity.createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the flow from the given activity and closes it.
     */
    public void attach(Activity activity) {
        start();
        activity.finish();
    }
}
