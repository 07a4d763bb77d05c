/*
 * Builds the "General Feed View" event, whose only parameter is the user id that create reads from
 * the current session.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class FeedViewEvent extends CleverTapEventBase {

    public FeedViewEvent(String userId) {
        super("General Feed View");
        putParam("UserId", userId);
    }

    public static FeedViewEvent create() {
        String userId = UserSession.getInstance().getUserId();
        return new FeedViewEvent(userId);
    }

}
