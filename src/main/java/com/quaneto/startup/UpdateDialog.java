package com.quaneto.startup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.sarcs.members.R;

/**
 * Tells the user that the installed version is too old for what they opened. Update opens the
 * app's store page (the web page when no store app is installed); Later closes the dialog.
 */
public class UpdateDialog {
    private final AlertDialog dialog;

    private UpdateDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static UpdateDialog createUpdateDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.new_version_available)
                .setMessage(R.string.please_update_the_app)
                .setPositiveButton(R.string.update, (d, which) -> openStorePage(context))
                .setNegativeButton(R.string.later, (d, which) -> d.dismiss())
                .create();
        return new UpdateDialog(dialog);
    }

    private static void openStorePage(Context context) {
        String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void show() {
        dialog.show();
    }
}
