/*
 * Builds message or notification view events. The caller passes one of the two name constants, and
 * create attaches the signed-in user's id from the current session as the only parameter.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class NotificationViewEvent extends CleverTapEventBase {
    public static final String ViewMessages = "View Messages";
    public static final String ViewNotifications = "View Notifications";

    public NotificationViewEvent(String eventName,String userId) {
        super(eventName);
        putParam("UserId", userId);
    }

    public static NotificationViewEvent create(String eventName) {
        String userId = UserSession.getInstance().getUserId();
        return new NotificationViewEvent(eventName, userId);
    }
}
