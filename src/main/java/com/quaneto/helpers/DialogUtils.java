/*
 * Shows a dialog saying an item is no longer available and closes the current activity once it is
 * confirmed. handleError shows it only for a Retrofit HttpException with status 404.
 */
package com.quaneto.helpers;

import androidx.appcompat.app.AlertDialog;

import com.quaneto.common.view.BaseActivity;
import com.sarcs.members.R;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

/**
 * Dialogs utilities
 */
public class DialogUtils {

    public static<T extends BaseActivity> void handleError(Throwable apiError, final T activity) {
        // Any other error, including failures that are not HTTP errors, is ignored here.
        if (apiError instanceof HttpException
                && ((HttpException) apiError).code() == HttpURLConnection.HTTP_NOT_FOUND) {
            DialogUtils.showItemUnavailableDialog(activity);
        }

    }

    public static <T extends BaseActivity> void showItemUnavailableDialog(final T activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // The dialog cannot be cancelled, so back or an outside tap does not dismiss it. OK is the
        // only way out, and it finishes the activity.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(R.string.this_item_is_no_longer_available);
        alertDialogBuilder.setPositiveButton(R.string.ok, (d2, which) -> {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


}
