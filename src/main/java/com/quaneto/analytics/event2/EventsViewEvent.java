/*
 * Builds events-list view events under two names. createWithTab gives "General Events View" with
 * the user id and tab. create gives "Events View", which also carries the organization id and
 * name. Both factories take the user id from the current session.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class EventsViewEvent extends CleverTapEventBase {
    public EventsViewEvent(String userId, String tabName) {
        super("General Events View");
        putParam("UserId", userId);
        putParam("Tab name", tabName);
    }

    public static EventsViewEvent create(String OrgId,String OrgName,String tabName) {
        String userId = UserSession.getInstance().getUserId();
        return new EventsViewEvent(userId,OrgId,OrgName,tabName);
    }

    public static EventsViewEvent createWithTab( String tabName) {
        String userId = UserSession.getInstance().getUserId();
        return new EventsViewEvent(userId,tabName);
    }

    /**
     * Used when the organization is known; its keys match those NewsViewEvent uses for the same
     * fields.
     */
    public EventsViewEvent(String userId,String OrgId,String OrgName,String tabName) {
        super("Events View");
        putParam("UserId", userId);
        putParam("OrganizationID",OrgId);
        putParam("OrganizationName",OrgName);
        putParam("Tab name", tabName);
    }
}
