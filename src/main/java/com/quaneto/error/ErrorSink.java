/*
 * Shows a plain message, optionally with a ClickableEntry; ErrorDispatcher implements it.
 */
package com.quaneto.error;

import com.quaneto.core.error.item.ClickableEntry;

public interface ErrorSink {
    public void showMessage(String message);

    public void showMessage(String message, ClickableEntry clickableEntry);
}
