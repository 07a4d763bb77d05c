/*
 * Builds the join-group event. create reads the user id from the current session, and the
 * constructor attaches it together with the group's name, id and type, each under its own fixed
 * key.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class JoinGroupEvent extends CleverTapEventBase {
    public static final String JoinGroup = "Join Group";

    public JoinGroupEvent(String eventName, String userId,String groupName,String groupId,String groupType) {
        super(eventName);
        putParam("UserId", userId);
        putParam("Group name", groupName);
        putParam("Group ID", groupId);
        putParam("Group Type", groupType);
    }

    public static JoinGroupEvent create(String eventName,String groupName,String groupId,String groupType) {
        String userId = UserSession.getInstance().getUserId();
        return new JoinGroupEvent(eventName, userId,groupName,groupId,groupType);
    }
}
