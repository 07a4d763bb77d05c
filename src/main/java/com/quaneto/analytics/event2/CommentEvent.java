/*
 * Builds comment analytics events. The caller picks the event name, usually one of the two
 * constants. create reads the current session's user id, and the constructor attaches it together
 * with the title, item id and comment id.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class CommentEvent extends CleverTapEventBase {
    public static final String CommentedOnNews = "Commented on news";
    public static final String CommentedOnPost = "Commented on Post";

    public CommentEvent(String eventName, String userId,String title,String Id,String commentId) {
        super(eventName);
        putParam("UserId", userId);
        putParam("Title", title);
        putParam("ID", Id);
        putParam("comment ID", commentId);
    }

    public static CommentEvent create(String eventName,String title,String Id,String commentId) {
        String userId = UserSession.getInstance().getUserId();
        return new CommentEvent(eventName, userId,title,Id,commentId);
    }
}
