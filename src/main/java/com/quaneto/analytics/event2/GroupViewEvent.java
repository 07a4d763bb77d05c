/*
 * Builds group view events, either activity or details depending on the chosen constant. Each
 * carries the session user's id, the group name and the group id, and create supplies the user id.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class GroupViewEvent extends CleverTapEventBase {
    public static final String GroupActivityView = "Group activity View";
    public static final String GroupDetailsView = "Group details View";

    public GroupViewEvent(String eventName, String userId,String groupName,String GroupId) {
        super(eventName);
        putParam("UserId", userId);
        putParam("Group name", groupName);
        putParam("Group ID", GroupId);
    }

    public static GroupViewEvent create(String eventName,String groupName,String GroupId) {
        String userId = UserSession.getInstance().getUserId();
        return new GroupViewEvent(eventName, userId,groupName,GroupId);
    }
}
