/*
 * Two message kinds, ALERT and ERROR, passed to AlertSink.showAlert.
 */
package com.quaneto.error;

public enum MessageType {
    ALERT, ERROR
}
