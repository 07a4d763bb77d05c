/*
 * Builds groups-list view events in two shapes. createWithTab yields "General Groups View" with
 * the tab and user id. create yields "Groups View", which adds the organization id and name. Both
 * take the user id from the session.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class GroupsViewEvent extends CleverTapEventBase {
    /**
     * Tab name comes first here, unlike the user-first four-argument overload.
     */
    public GroupsViewEvent(String tabName, String userId) {
        super("General Groups View");
        putParam("UserId", userId);
        putParam("Tab name",  tabName);
    }
    public static GroupsViewEvent create(String OrgId,String OrgName,String tabName) {
        String userId = UserSession.getInstance().getUserId();
        return new GroupsViewEvent(userId,OrgId,OrgName,tabName);
    }

    public static GroupsViewEvent createWithTab( String tabName) {
        String userId = UserSession.getInstance().getUserId();
        return new GroupsViewEvent(tabName,userId);
    }

    public GroupsViewEvent(String userId,String OrgId,String OrgName,String tabName) {
        super("Groups View");
        putParam("UserId", userId);
        putParam("OrganizationID",OrgId);
        putParam("OrganizationName",OrgName);
        putParam("Tab name",  tabName);
    }

}
