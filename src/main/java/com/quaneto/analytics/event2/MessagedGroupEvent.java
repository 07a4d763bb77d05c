/*
 * Builds the "Messaged Group" event, whose only parameter is the recipient passed in.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

public class MessagedGroupEvent extends CleverTapEventBase {

    public MessagedGroupEvent(String recipient) {
        super("Messaged Group");
        putParam("Recipient", recipient);
    }
}
