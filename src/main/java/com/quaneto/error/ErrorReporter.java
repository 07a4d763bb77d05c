/*
 * Accepts an error code and message, optionally with a ClickableEntry; ErrorDispatcher implements
 * it.
 */
package com.quaneto.error;

import com.quaneto.core.error.item.ClickableEntry;

public interface ErrorReporter {

    public void reportError(int code, String message);

    public void reportError(int code, String message, ClickableEntry entry);
}
