package com.quaneto.startup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sarcs.members.R;

/**
 * Shown when a guest or signed-out user reaches something that needs an account. Signing up
 * leaves the guest session and opens the authentication screens; "Not now" just closes it.
 */
public class SignUpDialog {
    private final AlertDialog dialog;

    private SignUpDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SignUpDialog createSignUpDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.you_need_to_sign_up)
                .setPositiveButton(R.string.sign_up,
                        (d, which) -> SignInFlow.getInstance(context, true).start())
                .setNegativeButton(R.string.not_now, (d, which) -> d.dismiss())
                .create();
        return new SignUpDialog(dialog);
    }

    public void show() {
        dialog.show();
    }
}
