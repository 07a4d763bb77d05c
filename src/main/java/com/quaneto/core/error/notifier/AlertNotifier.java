/*
 * Shows alert-style messages through a display chosen once at construction. A BaseActivity gets a
 * snackbar on its content view, and any other Context gets a toast. Both showMessage overloads
 * forward to that sink with the ALERT style; the second also passes a clickable entry as an
 * action.
 */
package com.quaneto.core.error.notifier;

import android.content.Context;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.error.AlertSink;
import com.quaneto.error.ErrorSink;
import com.quaneto.error.MessageType;
import com.quaneto.core.error.item.ClickableEntry;
import com.quaneto.ui.view.notify.SnackbarMessenger;
import com.quaneto.ui.view.notify.ToastMessenger;

/**
 * Wrapper of {@link AlertSink} utilities.
 * It displays a {@link MessageType#ALERT}
 * according to the <code>context</code> from which it is created.
 */
public class AlertNotifier extends BaseNotifier implements ErrorSink {

    AlertSink notifier;

    public AlertNotifier(Context context) {
        super(context);
        if(context instanceof BaseActivity) {
            notifier = new SnackbarMessenger(((BaseActivity)context).getContentView());
        } else {
            notifier = new ToastMessenger(context);
        }
    }

    /**
     * Every message sent from this class is tagged with this style.
     */
    MessageType getStyle() {
        return MessageType.ALERT;
    }

    @Override
    public void showMessage(String message) {
        notifier.showAlert(message, getStyle());
    }

    @Override
    public void showMessage(String message, ClickableEntry entry) {
        notifier.showAlert(message, entry, getStyle());
    }
}
