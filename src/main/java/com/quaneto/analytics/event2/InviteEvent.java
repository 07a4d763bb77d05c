/*
 * Builds group or event invite events. create adds the session's user id, and the constructor
 * stores the group name, the group id and the event id, the last under the key "Amount".
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class InviteEvent extends CleverTapEventBase {
    public static final String GroupInvite = "Group invite";
    public static final String EventInvite = "Event invite";

    public InviteEvent(String eventName, String userId,String groupName,String groupId,String eventId) {
        super(eventName);
        putParam("UserId", userId);
        putParam("Group name", groupName);
        putParam("Group ID", groupId);
        putParam("Amount", eventId);
    }

    public static InviteEvent create(String eventName,String groupName,String groupId,String eventId) {
        String userId = UserSession.getInstance().getUserId();
        return new InviteEvent(eventName, userId,groupName,groupId,eventId);
    }
}
