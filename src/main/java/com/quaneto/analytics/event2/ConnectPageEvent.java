/*
 * Builds a page-view event whose only parameter is the current user's id. The event name is
 * whatever string the caller passes, such as one of the two static names, and create reads the
 * user id from the session.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class ConnectPageEvent extends CleverTapEventBase {
        public static String ConnectPageView = "Connect Page View";
        public static String ExploreOrganizationsView = "Explore Organizations View";

        public ConnectPageEvent(String eventName, String userId) {
            super(eventName);
            putParam("UserId", userId);
        }

        public static ConnectPageEvent create(String eventName) {
            String userId = UserSession.getInstance().getUserId();
            return new ConnectPageEvent(eventName, userId);
        }
    }
