package com.quaneto.core.analytics.event.custom;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

/**
 * An event that has only a name; like the other events it carries the current user's id.
 */
public class CustomEvent extends CleverTapEventBase {

    public CustomEvent(String eventName) {
        super(eventName);
        putParam(IDENTITY, UserSession.getInstance().getUserId());
    }
}
