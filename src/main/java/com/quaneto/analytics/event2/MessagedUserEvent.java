/*
 * Builds the "Messaged User" event, whose only parameter is the recipient passed in.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

public class MessagedUserEvent extends CleverTapEventBase {

    public MessagedUserEvent(String recipient) {
        super("Messaged User");
        putParam("Recipient", recipient);
    }
}
