/*
 * Routes numeric error codes to on-screen messages. reportError converts the code to an ErrorCode,
 * and dispatchError picks the route. Some codes go to showOnDialog, one is shown with a settings
 * shortcut, and the rest pass through showErrorMessage, which supplies default text. The snackbar
 * or toast sink is chosen once from the kind of Context. Only the ComponentActivity constructor
 * also creates a dialog sink, which showOnDialog prefers when present.
 */
package com.quaneto.core.error.notifier;

import android.content.Context;
import android.text.TextUtils;

import com.quaneto.common.view.RootViewProvider;
import com.quaneto.error.AlertSink;
import com.quaneto.error.ErrorCode;
import com.quaneto.error.ErrorReporter;
import com.quaneto.error.MessageType;
import com.quaneto.core.error.item.ClickableEntry;
import com.quaneto.core.error.item.SettingsItem;
import com.quaneto.ui.view.notify.AlertMessenger;
import com.quaneto.ui.view.notify.SnackbarMessenger;
import com.quaneto.ui.view.notify.ToastMessenger;

/**
 * Wrapper class for {@link ErrorReporter} and {@link AlertSink} utilities.
 * It dispatches error codes to the appropriate notifier
 * according to the <code>context</code> from which it is created
 * (see {@link #dispatchError(ErrorCode, String, ClickableEntry)})
 */
public class ErrorNotifier extends BaseNotifier implements ErrorReporter {

    /**
     * Used for every non-dialog message, and by showOnDialog when no dialog sink exists.
     */
    private AlertSink messenger;
    private AlertSink fallbackDialog;

    public ErrorNotifier(Context context) {
        super(context);
        // A Context exposing a root view gets a snackbar, anything else a toast. This constructor
        // leaves fallbackDialog null, so showOnDialog always uses messenger.
        if(context instanceof RootViewProvider) {
            messenger = new SnackbarMessenger(((RootViewProvider)context).getContentView());
        } else {
            messenger = new ToastMessenger(context);
        }
    }

    @Override
    public void reportError(int errorCode, String message) {
        // A null entry means the message is shown without an action unless dispatchError
        // substitutes one.
        reportError(errorCode, message, null);
    }

    MessageType getStyle() {
        return MessageType.ERROR;
    }

    @Override
    public void reportError(int errorCode, String message, ClickableEntry entry) {
        dispatchError(ErrorCode.getFromErrorCode(errorCode), message, entry);
    }

    public void showErrorMessage(ErrorCode error, String message, ClickableEntry entry) {
        // Only this route fills an empty or null message. For example, reportError(code, null) for
        // a code reaching the default case shows the text from that ErrorCode's errorMessageRes.
        // The dialog and settings routes pass the message on unchanged.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(error.errorMessageRes);
        }
        messenger.showAlert(message, entry, getStyle());
    }

    public void dispatchError(ErrorCode error, String message, ClickableEntry entry) {
        switch (error) {
        case CODE_423:
            showOnDialog(message, entry, getStyle());
            break;
        case CODE_418:
            // The caller's entry is ignored here; a new SettingsItem supplies the action so the
            // user can open the wireless settings.
            messenger.showAlert(message, new SettingsItem(context), getStyle());
            break;
        case CODE_403_3:
            showOnDialog(message, entry, getStyle());
            break;
        case CODE_404:
            showOnDialog(message, entry, getStyle());
            break;
        default:
            showErrorMessage(error, message, entry);
            break;
        }
    }

    /**
     * Overload resolution happens at compile time, so passing a value typed as ComponentActivity
     * selects this constructor. It makes the same sink choice as the Context constructor and also
     * builds an AlertMessenger on the activity, so showOnDialog shows a dialog.
     */
    public ErrorNotifier(androidx.core.app.ComponentActivity activity) {
        super(activity);
        if(activity instanceof RootViewProvider) {
            messenger = new SnackbarMessenger(((RootViewProvider)activity).getContentView());
        } else {
            messenger = new ToastMessenger(context);
        }
        fallbackDialog = new AlertMessenger(activity);
    }

    private void showOnDialog(String message, ClickableEntry entry, MessageType style) {
        if (fallbackDialog != null) {
            fallbackDialog.showAlert(message, entry, style);
        } else {
            messenger.showAlert(message, entry, style);
        }
    }

    public AlertSink getMessenger() {
        return messenger;
    }
}
