/*
 * Shows alerts that carry an action as a modal dialog on the stored context, while alerts without
 * one show nothing. The message type is ignored in both overloads. An entry that is not an
 * ActionItem, null included, is swapped for an ActionItem built from the localized OK string and
 * null, so showDialog always gets an ActionItem.
 */
package com.quaneto.ui.view.notify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaneto.error.AlertSink;
import com.quaneto.error.MessageType;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.core.error.item.ClickableEntry;
import com.sarcs.members.R;

public class AlertMessenger implements AlertSink{

    private Context context;

    public AlertMessenger(Context context) {
        this.context = context;
    }

    @Override
    public void showAlert(String message, MessageType type) {
        // plain messages are not shown by this messenger
    }

    @Override
    public void showAlert(String message, ClickableEntry action, MessageType type) {
        if (action != null && action instanceof ActionItem) {
            showDialog(message, (ActionItem) action);
        } else {
            showDialog(message, new ActionItem(context.getString(R.string.ok), null));
        }
    }

    private void showDialog(String message, final ActionItem action) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(message);
        // Not cancelable, so back presses and outside touches do not close it. It closes only
        // through its buttons, and each button runs its action after dismissing.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(action.getOkAction().getLabelRes(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                action.getOkAction().performClick();
            }
        });
        // The neutral button is added only when a cancel action exists; otherwise the dialog has
        // just the positive button.
        if (action.getCancelAction() != null) {
            dialogBuilder.setNeutralButton(action.getCancelAction().getLabelRes(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    action.getCancelAction().performClick();
                }
            });
        }
        dialogBuilder.show();
    }
}
