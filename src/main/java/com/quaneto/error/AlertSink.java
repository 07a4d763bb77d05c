/*
 * Receives a message to show with its MessageType, optionally with an attached ClickableEntry.
 */
package com.quaneto.error;

import com.quaneto.core.error.item.ClickableEntry;

public interface AlertSink {
    public void showAlert(String message, MessageType type);

    public void showAlert(String message, ClickableEntry clickableEntry, MessageType type);
}
