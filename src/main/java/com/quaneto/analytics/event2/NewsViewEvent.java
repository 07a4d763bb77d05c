/*
 * Builds the "News View" event with the session user's id, the organization id and name, and the
 * tab. The two constants are not read anywhere inside this class.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class NewsViewEvent extends CleverTapEventBase {
    public static final String AllNews = "All News";
    public static final String EmergencyAlerts = "Emergency Alerts";

    public NewsViewEvent(String userId,String OrgId,String OrgName,String tabName) {
        super("News View");
        putParam("UserId", userId);
        putParam("OrganizationID", OrgId);
        putParam("OrganizationName", OrgName);
        putParam("Tab name", tabName);
    }

    public static NewsViewEvent create(String OrgId,String OrgName,String tabName) {
        String userId = UserSession.getInstance().getUserId();
        return new NewsViewEvent(userId,OrgId,OrgName,tabName);
    }
}
